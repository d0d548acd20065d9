package app.gallery;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Stands for androidx.room.DatabaseConfiguration as TopGalleryDatabase_Impl reads it:
 * a = sqliteOpenHelperFactory (as f1.c), b = context, c = name.
 */
public final class d_2 {
    public final androidx.room.DatabaseConfiguration config;
    public final f1.c a;
    public final Context b;
    public final String c;

    public d_2(androidx.room.DatabaseConfiguration config) {
        this.config = config;
        this.a = new f1.c(config.sqliteOpenHelperFactory);
        this.b = config.context;
        this.c = config.name;
    }
}
