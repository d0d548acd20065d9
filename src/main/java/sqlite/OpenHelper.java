package sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Stands for androidx.sqlite.db.SupportSQLiteOpenHelper (Factory for its Factory).
 */
public interface OpenHelper extends SupportSQLiteOpenHelper {
    interface Factory extends SupportSQLiteOpenHelper.Factory {
    }
}
