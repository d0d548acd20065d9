package sqlite;

import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Stands for androidx.sqlite.db.SupportSQLiteQuery.
 */
public interface Query extends SupportSQLiteQuery {
}
