package gallery.photogallery.lockgallery.bestgallery.databases;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.gallery.d_2;
import app.gallery.i_2;
import dao.DateTakenDao;
import dao.DirectoryDao;
import dao.FavoriteDao;
import dao.MediaDao;
import dao.WidgetDao;

/**
 * The app's Room database (tables directories, media, widgets, date_takens, favorites); the schema
 * lives in TopGalleryDatabase_Impl. One instance is shared by the whole process. Room's hooks hand
 * on to the Impl's methods under the names it uses: e = createOpenHelper, d =
 * createInvalidationTracker, f = getAutoMigrations, g = getRequiredAutoMigrationSpecs,
 * h = getRequiredTypeConverters.
 */
public abstract class TopGalleryDatabase extends RoomDatabase {
    private static volatile TopGalleryDatabase instance;

    public abstract DirectoryDao directoryDao();

    public abstract MediaDao mediaDao();

    public abstract WidgetDao widgetDao();

    public abstract DateTakenDao dateTakenDao();

    public abstract FavoriteDao favoriteDao();

    // Opens the database file "gallery.db" on first use and returns the shared instance
    public static TopGalleryDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (TopGalleryDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), TopGalleryDatabase.class, "gallery.db").build();
                }
            }
        }
        return instance;
    }

    public abstract e1.c e(d_2 configuration);

    public abstract i_2 d();

    public abstract List f();

    public abstract Set<Class<? extends b1.a_2>> g();

    public abstract Map<Class<?>, List<Class<?>>> h();

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return e(new d_2(configuration));
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return d();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return f();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return (Set) g();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return h();
    }
}
