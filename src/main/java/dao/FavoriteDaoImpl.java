/*
 * Writes the favorites table through Room: insert adds or replaces one favorite in a transaction,
 * and deleteFullPath removes rows by path through the shared executeUpdate helper of MediaDaoImpl.
 * Both statements are compiled once in the constructor and reused.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import gallery.photogallery.lockgallery.bestgallery.models.TopFavorite;

/**
 * FavoriteDao on the favorites table, written the way Room generates it.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<TopFavorite> __insertionAdapterOfTopFavorite;

    private final SharedSQLiteStatement __preparedStmtOfDeleteFullPath;

    public FavoriteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // A row with the same full_path replaces the old one
        this.__insertionAdapterOfTopFavorite = new EntityInsertionAdapter<TopFavorite>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `favorites` (`id`,`full_path`,`filename`,`parent_path`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, TopFavorite value) {
                // A null id is bound as SQL NULL; unboxing it for bindLong would throw
                // NullPointerException.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                stmt.bindString(2, value.fullPath);
                stmt.bindString(3, value.filename);
                stmt.bindString(4, value.parentPath);
            }
        };
        this.__preparedStmtOfDeleteFullPath = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                // NOCASE makes "/Pictures/A.jpg" and "/pictures/a.jpg" the same path for the
                // delete.
                return "DELETE FROM favorites WHERE full_path = ? COLLATE NOCASE";
            }
        };
    }

    @Override
    public void insert(TopFavorite favorite) {
        __db.assertNotSuspendingTransaction();
        // The single insert runs inside its own transaction; without setTransactionSuccessful,
        // endTransaction rolls it back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfTopFavorite.insert(favorite);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteFullPath(String path) {
        // The bound statement is handed to executeUpdate, which runs it in a transaction and
        // releases it, so it must not be used again here.
        final SupportSQLiteStatement stmt = __preparedStmtOfDeleteFullPath.acquire();
        stmt.bindString(1, path);
        MediaDaoImpl.executeUpdate(__db, __preparedStmtOfDeleteFullPath, stmt);
    }
}
