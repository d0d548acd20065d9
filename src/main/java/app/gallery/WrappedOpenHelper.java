/*
 * Pairs the OpenHelper operations (writable and readable database, name, close and the write-ahead
 * logging switch) with OpenHelperProvider. Its getDelegate returns null rather than an inner
 * helper. WrappedDatabase is nested as its Closeable counterpart.
 */
package app.gallery;

import sqlite.Database;
import sqlite.OpenHelper;

import java.io.Closeable;

public final class WrappedOpenHelper implements OpenHelper, OpenHelperProvider {

    @Override
    public final Database getWritableDatabase() {
        throw null;
    }

    @Override
    public final Database getReadableDatabase() {
        throw null;
    }

    @Override
    public final OpenHelper getDelegate() {
        return null;
    }

    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final String getDatabaseName() {
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        throw null;
    }

    public static final class WrappedDatabase implements Closeable {
        @Override
        public final void close() {
            throw null;
        }
    }

}
