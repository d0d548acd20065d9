/*
 * Sets up a SQLite schema of five tables (directories, media, widgets, date_takens, favorites) and
 * hands out one cached DAO object for each of them. e() builds a helper from the supplied
 * configuration with an anonymous callback set: a() issues the CREATE statements and stores an
 * identity string, b() rebuilds the expected layout of every table and compares it with the opened
 * database, and onOpen keeps the database and starts tracking on it. The five table names recur in
 * a(), dropAllTables, b(), clearAllTables and d(), so a schema change has to be made in each of
 * them. The DAO accessors use this object as their lock and build each implementation on first
 * request.
 */
package gallery.photogallery.lockgallery.bestgallery.databases;

import app.gallery.d_2;
import app.gallery.i_2;
import app.gallery.t_2;

import android.content.Context;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.DateTakenDao;
import dao.DateTakenDaoImpl;
import dao.DirectoryDao;
import dao.DirectoryDaoImpl;
import dao.FavoriteDao;
import dao.FavoriteDaoImpl;
import dao.MediaDao;
import dao.MediaDaoImpl;
import dao.WidgetDao;
import dao.WidgetDaoImpl;

public final class TopGalleryDatabase_Impl extends TopGalleryDatabase {
    /**
     * Each DAO field starts null and is filled by its accessor below; volatile makes an instance
     * written under the lock visible to threads that then read it without locking.
     */
    public volatile MediaDaoImpl _mediaDao;

    public volatile WidgetDaoImpl _widgetDao;

    public volatile DateTakenDaoImpl _dateTakenDao;

    public volatile FavoriteDaoImpl _favoriteDao;

    public volatile DirectoryDaoImpl _directoryDao;

    @Override
    public final e1.c e(d_2 configuration) {
        // The anonymous subclass supplies the create, drop, open, migrate and check callbacks. The
        // identity literal passed as the last constructor argument is the same one that a() writes
        // into room_master_table, and the two are kept identical.
        final t_2 _schemaOpenHelper = new t_2(configuration, new t_2.a_2(1) {
            // Creates all tables, their indices and the master table holding the schema hash
            @Override
            public final void a(f1.a_2 db) {
                // IF NOT EXISTS lets these statements run against a file that already has the
                // tables without raising an error.
                db.g("CREATE TABLE IF NOT EXISTS `directories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `filename` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `location` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL)");
                // The unique index on path means a plain insert of a second directory row with an
                // existing path fails with a constraint error.
                db.g("CREATE UNIQUE INDEX IF NOT EXISTS `index_directories_path` ON `directories` (`path`)");
                // SQLite has no boolean type, so is_favorite is stored as INTEGER like every other
                // non-text column here.
                db.g("CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `video_duration` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `deleted_ts` INTEGER NOT NULL, `media_store_id` INTEGER NOT NULL)");
                // full_path is unique, so each file path can appear in media at most once.
                db.g("CREATE UNIQUE INDEX IF NOT EXISTS `index_media_full_path` ON `media` (`full_path`)");
                db.g("CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `widget_id` INTEGER NOT NULL, `folder_path` TEXT NOT NULL)");
                // The unique index on widget_id allows only one row per widget_id, even if
                // folder_path differs.
                db.g("CREATE UNIQUE INDEX IF NOT EXISTS `index_widgets_widget_id` ON `widgets` (`widget_id`)");
                db.g("CREATE TABLE IF NOT EXISTS `date_takens` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `full_path` TEXT NOT NULL, `filename` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `date_taken` INTEGER NOT NULL, `last_fixed` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL)");
                db.g("CREATE UNIQUE INDEX IF NOT EXISTS `index_date_takens_full_path` ON `date_takens` (`full_path`)");
                db.g("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `full_path` TEXT NOT NULL, `filename` TEXT NOT NULL, `parent_path` TEXT NOT NULL)");
                db.g("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorites_full_path` ON `favorites` (`full_path`)");
                // Only id and identity_hash are declared, and identity_hash may be null, unlike
                // the NOT NULL columns of the data tables.
                db.g("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps a single row: running a() again
                // overwrites that row instead of adding a second one.
                db.g("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab52f87250e6c2262329edcee6b7240f')");
            }

            // Drops all five tables, for a destructive migration
            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // No table declares a foreign key (every foreign-key set in b() is empty), so the
                // drop order does not matter; room_master_table is not dropped here.
                db.execSQL("DROP TABLE IF EXISTS `directories`");
                db.execSQL("DROP TABLE IF EXISTS `media`");
                db.execSQL("DROP TABLE IF EXISTS `widgets`");
                db.execSQL("DROP TABLE IF EXISTS `date_takens`");
                db.execSQL("DROP TABLE IF EXISTS `favorites`");
            }

            // Nothing to do after creation; the helper runs the builder's callbacks itself
            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
            }

            // Keeps the opened database and starts change tracking on it
            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            // Removes FTS sync triggers before a migration runs
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // No work is needed after a migration, so the body is empty.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Compares each expected table layout with the one found in the opened database
            @Override
            public final t_2.b_2 b(f1.a_2 db) {
                // The initial capacity equals the column count (11 for directories, 12 for media,
                // 3, 7 and 4 for the rest). These entries must stay in step with the CREATE TABLE
                // text in a(): id is the only column given false and 1, just as it is the only
                // primary key and the only column without NOT NULL.
                final HashMap<String, c1.b_2.a_2> _columnsDirectories = new HashMap<String, c1.b_2.a_2>(11);
                _columnsDirectories.put("id", new c1.b_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsDirectories.put("path", new c1.b_2.a_2("path", "TEXT", true, 0, null, 1));
                _columnsDirectories.put("thumbnail", new c1.b_2.a_2("thumbnail", "TEXT", true, 0, null, 1));
                _columnsDirectories.put("filename", new c1.b_2.a_2("filename", "TEXT", true, 0, null, 1));
                _columnsDirectories.put("media_count", new c1.b_2.a_2("media_count", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("last_modified", new c1.b_2.a_2("last_modified", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("date_taken", new c1.b_2.a_2("date_taken", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("size", new c1.b_2.a_2("size", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("location", new c1.b_2.a_2("location", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("media_types", new c1.b_2.a_2("media_types", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("sort_value", new c1.b_2.a_2("sort_value", "TEXT", true, 0, null, 1));
                // An empty set records that directories has no foreign keys; a foreign key found
                // in the database would make the comparison below fail.
                final HashSet _foreignKeysDirectories = new HashSet(0);
                final HashSet<c1.b_2.d_2> _indicesDirectories = new HashSet<c1.b_2.d_2>(1);
                // The expected index name, uniqueness and single ASC column must match the CREATE
                // UNIQUE INDEX statement in a(), or equals() reports a mismatch.
                _indicesDirectories.add(new c1.b_2.d_2("index_directories_path", true, Arrays.asList("path"), Arrays.asList("ASC")));
                final c1.b_2 _infoDirectories = new c1.b_2("directories", _columnsDirectories, _foreignKeysDirectories, _indicesDirectories);
                // The object read from the opened database for the same table name is what the
                // expected layout is compared against.
                final c1.b_2 _existingDirectories = c1.b_2.a(db, "directories");
                if (!_infoDirectories.equals(_existingDirectories)) {
                    // The check returns at the first mismatch, so the tables after it are not
                    // examined. The message names the table, the model class, and both layouts,
                    // which helps locate the mismatch.
                    return new t_2.b_2(false, "directories(gallery.photogallery.lockgallery.bestgallery.models.TopDirectory).\n"
                            + " Expected:\n" + _infoDirectories + "\n"
                            + " Found:\n" + _existingDirectories);
                }
                // For example, if an existing file's media table lacked media_store_id, this map
                // would hold 12 columns while the layout read from the file would hold 11.
                // equals() would then be false, the result would be false with a
                // "media(...TopMedium)" message, and widgets, date_takens and favorites would go
                // unchecked.
                final HashMap<String, c1.b_2.a_2> _columnsMedia = new HashMap<String, c1.b_2.a_2>(12);
                _columnsMedia.put("id", new c1.b_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsMedia.put("filename", new c1.b_2.a_2("filename", "TEXT", true, 0, null, 1));
                _columnsMedia.put("full_path", new c1.b_2.a_2("full_path", "TEXT", true, 0, null, 1));
                _columnsMedia.put("parent_path", new c1.b_2.a_2("parent_path", "TEXT", true, 0, null, 1));
                _columnsMedia.put("last_modified", new c1.b_2.a_2("last_modified", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("date_taken", new c1.b_2.a_2("date_taken", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("size", new c1.b_2.a_2("size", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("type", new c1.b_2.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("video_duration", new c1.b_2.a_2("video_duration", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("is_favorite", new c1.b_2.a_2("is_favorite", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("deleted_ts", new c1.b_2.a_2("deleted_ts", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("media_store_id", new c1.b_2.a_2("media_store_id", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysMedia = new HashSet(0);
                final HashSet<c1.b_2.d_2> _indicesMedia = new HashSet<c1.b_2.d_2>(1);
                // The unique full_path index is part of the expected layout, so a file whose media
                // table lacks it fails the check even when all columns match.
                _indicesMedia.add(new c1.b_2.d_2("index_media_full_path", true, Arrays.asList("full_path"), Arrays.asList("ASC")));
                final c1.b_2 _infoMedia = new c1.b_2("media", _columnsMedia, _foreignKeysMedia, _indicesMedia);
                final c1.b_2 _existingMedia = c1.b_2.a(db, "media");
                if (!_infoMedia.equals(_existingMedia)) {
                    return new t_2.b_2(false, "media(gallery.photogallery.lockgallery.bestgallery.models.TopMedium).\n"
                            + " Expected:\n" + _infoMedia + "\n"
                            + " Found:\n" + _existingMedia);
                }
                final HashMap<String, c1.b_2.a_2> _columnsWidgets = new HashMap<String, c1.b_2.a_2>(3);
                _columnsWidgets.put("id", new c1.b_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsWidgets.put("widget_id", new c1.b_2.a_2("widget_id", "INTEGER", true, 0, null, 1));
                _columnsWidgets.put("folder_path", new c1.b_2.a_2("folder_path", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysWidgets = new HashSet(0);
                final HashSet<c1.b_2.d_2> _indicesWidgets = new HashSet<c1.b_2.d_2>(1);
                // The unique index is on widget_id, not on the primary key id, which mirrors the
                // CREATE statement for widgets.
                _indicesWidgets.add(new c1.b_2.d_2("index_widgets_widget_id", true, Arrays.asList("widget_id"), Arrays.asList("ASC")));
                final c1.b_2 _infoWidgets = new c1.b_2("widgets", _columnsWidgets, _foreignKeysWidgets, _indicesWidgets);
                final c1.b_2 _existingWidgets = c1.b_2.a(db, "widgets");
                if (!_infoWidgets.equals(_existingWidgets)) {
                    return new t_2.b_2(false, "widgets(gallery.photogallery.lockgallery.bestgallery.models.TopWidget).\n"
                            + " Expected:\n" + _infoWidgets + "\n"
                            + " Found:\n" + _existingWidgets);
                }
                // The date_takens layout shares full_path, filename and parent_path with media and
                // favorites, but each table is checked on its own.
                final HashMap<String, c1.b_2.a_2> _columnsDateTakens = new HashMap<String, c1.b_2.a_2>(7);
                _columnsDateTakens.put("id", new c1.b_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsDateTakens.put("full_path", new c1.b_2.a_2("full_path", "TEXT", true, 0, null, 1));
                _columnsDateTakens.put("filename", new c1.b_2.a_2("filename", "TEXT", true, 0, null, 1));
                _columnsDateTakens.put("parent_path", new c1.b_2.a_2("parent_path", "TEXT", true, 0, null, 1));
                _columnsDateTakens.put("date_taken", new c1.b_2.a_2("date_taken", "INTEGER", true, 0, null, 1));
                _columnsDateTakens.put("last_fixed", new c1.b_2.a_2("last_fixed", "INTEGER", true, 0, null, 1));
                _columnsDateTakens.put("last_modified", new c1.b_2.a_2("last_modified", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysDateTakens = new HashSet(0);
                final HashSet<c1.b_2.d_2> _indicesDateTakens = new HashSet<c1.b_2.d_2>(1);
                _indicesDateTakens.add(new c1.b_2.d_2("index_date_takens_full_path", true, Arrays.asList("full_path"), Arrays.asList("ASC")));
                final c1.b_2 _infoDateTakens = new c1.b_2("date_takens", _columnsDateTakens, _foreignKeysDateTakens, _indicesDateTakens);
                final c1.b_2 _existingDateTakens = c1.b_2.a(db, "date_takens");
                if (!_infoDateTakens.equals(_existingDateTakens)) {
                    return new t_2.b_2(false, "date_takens(gallery.photogallery.lockgallery.bestgallery.models.TopDateTaken).\n"
                            + " Expected:\n" + _infoDateTakens + "\n"
                            + " Found:\n" + _existingDateTakens);
                }
                // favorites is the smallest table; its four columns and one index are checked in
                // the same way as the others.
                final HashMap<String, c1.b_2.a_2> _columnsFavorites = new HashMap<String, c1.b_2.a_2>(4);
                _columnsFavorites.put("id", new c1.b_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsFavorites.put("full_path", new c1.b_2.a_2("full_path", "TEXT", true, 0, null, 1));
                _columnsFavorites.put("filename", new c1.b_2.a_2("filename", "TEXT", true, 0, null, 1));
                _columnsFavorites.put("parent_path", new c1.b_2.a_2("parent_path", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysFavorites = new HashSet(0);
                final HashSet<c1.b_2.d_2> _indicesFavorites = new HashSet<c1.b_2.d_2>(1);
                _indicesFavorites.add(new c1.b_2.d_2("index_favorites_full_path", true, Arrays.asList("full_path"), Arrays.asList("ASC")));
                final c1.b_2 _infoFavorites = new c1.b_2("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
                final c1.b_2 _existingFavorites = c1.b_2.a(db, "favorites");
                if (!_infoFavorites.equals(_existingFavorites)) {
                    return new t_2.b_2(false, "favorites(gallery.photogallery.lockgallery.bestgallery.models.TopFavorite).\n"
                            + " Expected:\n" + _infoFavorites + "\n"
                            + " Found:\n" + _existingFavorites);
                }
                // The check passes only when all five tables match. In that case there is no
                // message to report, so null is passed.
                return new t_2.b_2(true, null);
            }
        }, "ab52f87250e6c2262329edcee6b7240f");
        // A null context is rejected here, before any helper object is built from the
        // configuration.
        final Context context = configuration.b;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        ((f1.c) configuration.a).getClass();
        return new f1.b_2(context, configuration.c, _schemaOpenHelper, false);
    }

    // Empties every table inside one transaction
    @Override
    public final void clearAllTables() {
        // The names passed here must list every data table created in a(). A table added there but
        // not here would keep its rows after a clear.
        performClear(false, "directories", "media", "widgets", "date_takens", "favorites");
    }

    @Override
    public final i_2 d() {
        // Both maps are empty because the schema declares no shadow tables and no views, so only
        // the five base table names follow.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new i_2(this, _shadowTablesMap, _viewTables, "directories","media","widgets","date_takens","favorites");
    }

    @Override
    public final List f() {
        // Returns an empty fixed-size list, backed by a zero-length array.
        return Arrays.asList(new b1.b_2[0]);
    }

    @Override
    public final Set<Class<? extends b1.a_2>> g() {
        // A new, empty set is built on every call; no classes are registered.
        final HashSet<Class<? extends b1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends b1.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final DateTakenDao dateTakenDao() {
        // Fast path: once the field is set, the accessor returns it without taking the lock.
        if (_dateTakenDao != null) {
            return _dateTakenDao;
        } else {
            // Locking on this serialises first-time creation across all five accessors. The null
            // check is repeated inside the lock because another thread may have filled the field
            // between the first check and acquiring the lock.
            synchronized(this) {
                if(_dateTakenDao == null) {
                    _dateTakenDao = new DateTakenDaoImpl(this);
                }
                return _dateTakenDao;
            }
        }
    }

    @Override
    public final MediaDao mediaDao() {
        // Same double-checked pattern as dateTakenDao(): concurrent first calls that both see null
        // still construct only one MediaDaoImpl, because the second thread finds the field set
        // inside the lock.
        if (_mediaDao != null) {
            return _mediaDao;
        } else {
            synchronized(this) {
                if(_mediaDao == null) {
                    _mediaDao = new MediaDaoImpl(this);
                }
                return _mediaDao;
            }
        }
    }

    @Override
    public final FavoriteDao favoriteDao() {
        // FavoriteDaoImpl is created once under the shared lock and then returned unlocked on
        // later calls.
        if (_favoriteDao != null) {
            return _favoriteDao;
        } else {
            synchronized(this) {
                if(_favoriteDao == null) {
                    _favoriteDao = new FavoriteDaoImpl(this);
                }
                return _favoriteDao;
            }
        }
    }

    @Override
    public final DirectoryDao directoryDao() {
        // DirectoryDaoImpl receives this database object, as every DAO implementation here does.
        if (_directoryDao != null) {
            return _directoryDao;
        } else {
            synchronized(this) {
                if(_directoryDao == null) {
                    _directoryDao = new DirectoryDaoImpl(this);
                }
                return _directoryDao;
            }
        }
    }

    @Override
    public final WidgetDao widgetDao() {
        // WidgetDaoImpl follows the same lazy creation; because the lock is this, its creation
        // waits while another accessor is building its own DAO.
        if (_widgetDao != null) {
            return _widgetDao;
        } else {
            synchronized(this) {
                if(_widgetDao == null) {
                    _widgetDao = new WidgetDaoImpl(this);
                }
                return _widgetDao;
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        // Each of the five DAO interfaces maps to an immutable empty list. The map itself is a
        // new, mutable HashMap on every call.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MediaDao.class, Collections.emptyList());
        _typeConvertersMap.put(WidgetDao.class, Collections.emptyList());
        _typeConvertersMap.put(DateTakenDao.class, Collections.emptyList());
        _typeConvertersMap.put(FavoriteDao.class, Collections.emptyList());
        _typeConvertersMap.put(DirectoryDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
