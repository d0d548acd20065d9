package sqlite;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stands for androidx.sqlite.db.SupportSQLiteStatement.
 */
public interface Statement extends SupportSQLiteStatement {
}
