package dao;

import androidx.room.RoomDatabase;

/**
 * WidgetDao on the widgets table.
 */
public final class WidgetDaoImpl implements WidgetDao {
    private final RoomDatabase __db;

    public WidgetDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }
}
