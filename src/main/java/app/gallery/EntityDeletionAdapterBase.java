/*
 * An abstract typed subclass of SharedStatement that only forwards the database to it.
 */
package app.gallery;

public abstract class EntityDeletionAdapterBase<T> extends SharedStatement {
    public EntityDeletionAdapterBase(BaseDatabase database) {
        super(database);
    }
}
