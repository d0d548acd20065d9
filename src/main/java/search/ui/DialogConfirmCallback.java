package search.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Confirm action of the folder access dialog: shows the current folder again now that it is
 * readable.
 */
public final class DialogConfirmCallback implements Function0<Unit> {
    public final FoldersFragment fragment;

    public DialogConfirmCallback(FoldersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.refreshItems(fragment.allItems, "");
        return Unit.INSTANCE;
    }
}
