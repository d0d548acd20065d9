package sqlite;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Stands for androidx.sqlite.db.SupportSQLiteDatabase.
 */
public interface Database extends SupportSQLiteDatabase {
}
