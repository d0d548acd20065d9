package e1;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Stands for androidx.sqlite.db.SupportSQLiteOpenHelper.
 */
public interface c extends SupportSQLiteOpenHelper {
}
