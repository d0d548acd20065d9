/*
 * Abstract subclass of Room's SharedSQLiteStatement whose constructor only forwards the database.
 */
package app.gallery;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Stands for androidx.room.SharedSQLiteStatement.
 */
public abstract class SharedStatement extends SharedSQLiteStatement {
    public SharedStatement(RoomDatabase database) {
        super(database);
    }
}
