/*
 * Observes the given table names and takes no action when they are invalidated.
 */
package app.gallery;

import java.util.Set;

public final class DefaultSetCallback extends ChangeTracker.Observer {
    public DefaultSetCallback(String[] tables) {
        super(tables);
    }

    // Ignores the change notice
    @Override
    public void onInvalidated(Set<String> tables) {
    }
}
