/*
 * Keeps the Room database for the date_takens table and runs no query on it.
 */
package dao;

import androidx.room.RoomDatabase;

/**
 * DateTakenDao on the date_takens table.
 */
public final class DateTakenDaoImpl implements DateTakenDao {
    private final RoomDatabase __db;

    public DateTakenDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }
}
