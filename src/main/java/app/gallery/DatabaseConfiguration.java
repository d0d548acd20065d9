/*
 * Holds the settings for opening a database: context, file name, migration container, schema
 * version, query executor, open-helper factory, and the multi-instance and migration flags. Every
 * field is final and set once in the constructor.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.content.Context;

import framework.FrameworkOpenHelperFactory;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import migration.MigrationSpec;

import sqlite.OpenHelper;

public final class DatabaseConfiguration {

    public final Context context;

    public final String name;

    public final BaseDatabase.MigrationContainer migrationContainer;

    public final int version;

    public final Executor queryExecutor;

    public final boolean multiInstanceEnabled;

    public final boolean allowMigrations;

    public final boolean downgradeAllowed;

    public final List<Object> typeConverters;

    public final OpenHelper.Factory openHelperFactory;

    public final List<MigrationSpec> callbacks;

    @SuppressLint({"LambdaLast"})
    public DatabaseConfiguration(Context context, String name, FrameworkOpenHelperFactory factory, BaseDatabase.MigrationContainer migrationContainer, int version, Executor queryExecutor, Executor otherExecutor, boolean multiInstanceEnabled, boolean allowMigrations) {
        this.openHelperFactory = factory;
        this.context = context;
        this.name = name;
        this.migrationContainer = migrationContainer;
        this.version = version;
        this.queryExecutor = queryExecutor;
        this.multiInstanceEnabled = multiInstanceEnabled;
        this.allowMigrations = allowMigrations;
        // These three values are not taken from arguments: the flag is always false, and both
        // lists are immutable empty lists.
        this.downgradeAllowed = false;
        this.typeConverters = Collections.emptyList();
        this.callbacks = Collections.emptyList();
    }

    /**
     * Returns false only when start > end and allowMigrations is set; otherwise it returns
     * multiInstanceEnabled. For example, start 3 and end 2 give false, while start 1 and end 2
     * give multiInstanceEnabled.
     */
    public final boolean isMigrationAllowed(int start, int end) {
        if ((start > end) && this.allowMigrations) {
            return false;
        }
        return this.multiInstanceEnabled;
    }

}
