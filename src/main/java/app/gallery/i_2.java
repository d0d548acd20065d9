/*
 * Subclass of Room's InvalidationTracker that adds nothing. Its constructor forwards the database,
 * shadow-table map, view-to-tables map and table names unchanged.
 */
package app.gallery;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.Set;

/**
 * Stands for androidx.room.InvalidationTracker.
 */
public final class i_2 extends InvalidationTracker {
    public i_2(RoomDatabase database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }
}
