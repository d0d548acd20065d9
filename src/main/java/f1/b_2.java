/*
 * Adapts FrameworkSQLiteOpenHelper to the e1.c interface. The constructor builds a single helper,
 * and every method forwards to that helper unchanged.
 */
package f1;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

/**
 * Stands for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper(context, name, callback,
 * useNoBackupDirectory).
 */
public final class b_2 implements e1.c {
    public final FrameworkSQLiteOpenHelper helper;

    public b_2(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory) {
        // The trailing false is allowDataLossOnRecovery, so the helper will not delete the
        // database file to recover from a failed open.
        helper = new FrameworkSQLiteOpenHelper(context, name, callback, useNoBackupDirectory, false);
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        // On first use this opens or creates the database file and runs the callback's create,
        // upgrade or open steps.
        return helper.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    @Override
    public void close() {
        // Closes the helper's open database, if there is one.
        helper.close();
    }
}
