/*
 * Reads and writes the directories table through Room: the constructor compiles the delete and
 * insert statements once, deleteDirectory and replaceAll reuse them, and getAll reads all rows
 * back into Directory objects. replaceAll is the only method that adds rows; it clears the table
 * and inserts the whole list in one transaction, so the table then holds exactly the last list
 * given.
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

import models.Directory;

/**
 * DirectoryDao on the directories table, written the way Room generates it.
 */
public final class DirectoryDaoImpl implements DirectoryDao {
    private final RoomDatabase __db;

    private final SharedSQLiteStatement __preparedStmtOfDeleteDirectory;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final EntityInsertionAdapter<Directory> __insertionAdapterOfDirectory;

    public DirectoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM directories";
            }
        };
        // A row with the same path replaces the old one
        this.__insertionAdapterOfDirectory = new EntityInsertionAdapter<Directory>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `directories` (`path`, `thumbnail`, `filename`, `media_count`, `last_modified`, `date_taken`, `size`, `location`, `media_types`, `sort_value`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Directory value) {
                stmt.bindString(1, value.path);
                // A null thumbnail is stored as an empty string, so getAll hands it back as "" and
                // not null.
                stmt.bindString(2, value.tmb != null ? value.tmb : "");
                stmt.bindString(3, value.name);
                stmt.bindLong(4, value.mediaCnt);
                stmt.bindLong(5, value.modified);
                stmt.bindLong(6, value.taken);
                stmt.bindLong(7, value.size);
                // location is always written as 0 and sort_value as empty; getAll does not read
                // either column.
                stmt.bindLong(8, 0);
                stmt.bindLong(9, value.types);
                stmt.bindString(10, "");
            }
        };
        this.__preparedStmtOfDeleteDirectory = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                // NOCASE matches paths that differ only in ASCII letter case, so "/DCIM/Camera"
                // also removes "/dcim/camera".
                return "DELETE FROM directories WHERE path = ? COLLATE NOCASE";
            }
        };
    }

    // Removes the folder row with this path; the folder's files are not touched
    @Override
    public void deleteDirectory(String path) {
        final SupportSQLiteStatement stmt = __preparedStmtOfDeleteDirectory.acquire();
        stmt.bindString(1, path);
        // executeUpdate runs the delete in its own transaction and releases the statement even if
        // it fails.
        MediaDaoImpl.executeUpdate(__db, __preparedStmtOfDeleteDirectory, stmt);
    }

    @Override
    public List<Directory> getAll() {
        List<Directory> dirs = new ArrayList<>();
        // try-with-resources closes the cursor even if a row fails to read; column indexes follow
        // this SELECT's order, not the table's.
        try (Cursor cursor = __db.query(new SimpleSQLiteQuery("SELECT path, thumbnail, filename, media_count, last_modified, date_taken, size, media_types FROM directories"))) {
            while (cursor.moveToNext()) {
                dirs.add(new Directory(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3),
                        cursor.getLong(4), cursor.getLong(5), cursor.getLong(6), cursor.getInt(7)));
            }
        }
        return dirs;
    }

    // Empties the table and writes dirs in one transaction
    @Override
    public void replaceAll(List<Directory> dirs) {
        // The delete statement is acquired before the transaction and released in finally whether
        // or not the insert succeeds.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back the delete too, so the old rows stay; an empty list leaves the table empty.
            stmt.executeUpdateDelete();
            __insertionAdapterOfDirectory.insert(dirs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(stmt);
        }
    }
}
