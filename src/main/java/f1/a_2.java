/*
 * Wraps one SupportSQLiteDatabase; g passes a statement straight to execSQL, so it suits
 * statements returning no rows.
 */
package f1;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Stands for androidx.sqlite.db.SupportSQLiteDatabase; g = execSQL.
 */
public final class a_2 {
    public final SupportSQLiteDatabase db;

    public a_2(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public void g(String sql) {
        db.execSQL(sql);
    }
}
