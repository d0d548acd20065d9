/*
 * Reads and writes the media table through Room. The constructor compiles one insert and three
 * update or delete statements; each write method acquires its statement, binds the arguments and
 * passes it to executeUpdate, which the other DAOs also call. Reads go through query, which maps
 * each row in COLUMNS order into a MediaItem. Items in the recycle bin are those with a nonzero
 * deleted_ts.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import models.MediaItem;

/**
 * MediaDao on the media table, written the way Room generates it: one insertion adapter, shared
 * statements for the updates, and queries that read each row into a MediaItem.
 */
public final class MediaDaoImpl implements MediaDao {
    /**
     * One column list serves the insert and both SELECTs, so bind positions 1 to 12 and cursor
     * indexes 0 to 11 follow it; a new column must be added to this list, the bind and the row
     * mapping alike.
     */
    private static final String COLUMNS = "`id`, `filename`, `full_path`, `parent_path`, `last_modified`, `date_taken`, `size`, `type`, `video_duration`, `is_favorite`, `deleted_ts`, `media_store_id`";

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<MediaItem> __insertionAdapterOfMediaItem;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

    private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

    private final SharedSQLiteStatement __preparedStmtOfUpdateFullPath;

    public MediaDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // A row with the same full_path replaces the old one
        this.__insertionAdapterOfMediaItem = new EntityInsertionAdapter<MediaItem>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `media` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, MediaItem value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                stmt.bindString(2, value.name);
                stmt.bindString(3, value.path);
                stmt.bindString(4, value.parentPath);
                stmt.bindLong(5, value.modified);
                stmt.bindLong(6, value.taken);
                stmt.bindLong(7, value.size);
                stmt.bindLong(8, value.type);
                stmt.bindLong(9, value.videoDuration);
                // Booleans are stored as 1 or 0; query turns any nonzero value back into true.
                stmt.bindLong(10, value.isFavorite ? 1 : 0);
                // A deleted_ts of 0 means not in the recycle bin for the two deleted-media
                // queries.
                stmt.bindLong(11, value.deletedTS);
                stmt.bindLong(12, value.mediaStoreId);
            }
        };
        this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM media WHERE full_path = ? COLLATE NOCASE";
            }
        };
        this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE media SET is_favorite = ? WHERE full_path = ? COLLATE NOCASE";
            }
        };
        this.__preparedStmtOfUpdateFullPath = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                // UPDATE OR REPLACE: if the new values break a uniqueness constraint, the row
                // already holding them is deleted and the renamed row takes its place.
                return "UPDATE OR REPLACE media SET filename = ?, full_path = ?, parent_path = ? WHERE full_path = ? COLLATE NOCASE";
            }
        };
    }

    @Override
    public void insertAll(List<MediaItem> media) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All items go in one transaction, so a failure part way leaves none of them written.
            __insertionAdapterOfMediaItem.insert(media);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByPath(String path) {
        final SupportSQLiteStatement stmt = __preparedStmtOfDeleteByPath.acquire();
        stmt.bindString(1, path);
        // Every row whose path matches ignoring case is removed; no match changes nothing.
        executeUpdate(__db, __preparedStmtOfDeleteByPath, stmt);
    }

    @Override
    public void updateFavorite(String path, boolean isFavorite) {
        final SupportSQLiteStatement stmt = __preparedStmtOfUpdateFavorite.acquire();
        // isFavorite is stored as 1 or 0, the same encoding the insert uses.
        stmt.bindLong(1, isFavorite ? 1 : 0);
        stmt.bindString(2, path);
        executeUpdate(__db, __preparedStmtOfUpdateFavorite, stmt);
    }

    @Override
    public void updateFullPath(String oldPath, String newFilename, String newFullPath, String newParentPath) {
        final SupportSQLiteStatement stmt = __preparedStmtOfUpdateFullPath.acquire();
        stmt.bindString(1, newFilename);
        stmt.bindString(2, newFullPath);
        stmt.bindString(3, newParentPath);
        // oldPath fills the fourth placeholder, the WHERE clause, after the three new values.
        stmt.bindString(4, oldPath);
        executeUpdate(__db, __preparedStmtOfUpdateFullPath, stmt);
    }

    // Media in the recycle bin
    @Override
    public List<MediaItem> getDeletedMedia() {
        return query("SELECT " + COLUMNS + " FROM media WHERE deleted_ts != 0");
    }

    // Media moved to the recycle bin before the given time
    @Override
    public List<MediaItem> getDeletedBefore(long timestamp) {
        // Example with timestamp 1000: rows with deleted_ts 500 are returned, while 0 (not
        // deleted) and 1500 are not.
        return query("SELECT " + COLUMNS + " FROM media WHERE deleted_ts < ? AND deleted_ts != 0", timestamp);
    }

    // Runs a bound update or delete in a transaction, then hands the statement back (the other DAOs use it too)
    static void executeUpdate(RoomDatabase db, SharedSQLiteStatement shared, SupportSQLiteStatement stmt) {
        db.assertNotSuspendingTransaction();
        // The outer finally releases the statement even when beginTransaction itself throws, so
        // the shared statement is always handed back.
        try {
            db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            shared.release(stmt);
        }
    }

    // Reads every row of the query, in the COLUMNS order, into an ArrayList
    private ArrayList<MediaItem> query(String sql, Object... args) {
        __db.assertNotSuspendingTransaction();
        // args are bound to the ? placeholders in order; getDeletedBefore passes its one
        // timestamp.
        final Cursor cursor = __db.query(new SimpleSQLiteQuery(sql, args));
        try {
            // The list is sized from the row count up front.
            final ArrayList<MediaItem> result = new ArrayList<MediaItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL id becomes null instead of 0.
                result.add(new MediaItem(cursor.isNull(0) ? null : cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getLong(4), cursor.getLong(5), cursor.getLong(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9) != 0,
                        cursor.getLong(10), cursor.getLong(11)));
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
