package app.gallery;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Stands for the SQLite database of Room's query-interceptor wrapper (a SupportSQLiteDatabase;
 * Room 2.8 no longer ships the wrapper).
 */
public interface InterceptingDatabase extends SupportSQLiteDatabase {
}
