/*
 * Satisfies OpenHelper.Factory by forwarding each create call to one shared
 * FrameworkSQLiteOpenHelperFactory.
 */
package framework;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import sqlite.OpenHelper;

/**
 * Stands for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory.
 */
public final class FrameworkOpenHelperFactory implements OpenHelper.Factory {
    public final FrameworkSQLiteOpenHelperFactory factory = new FrameworkSQLiteOpenHelperFactory();

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // Each call builds a new helper from the configuration's context, name and callback.
        return factory.create(configuration);
    }
}
