package app.gallery;

import androidx.room.RoomDatabase;

/**
 * Stands for androidx.room.RoomDatabase (MigrationContainer for RoomDatabase.MigrationContainer).
 */
public abstract class BaseDatabase extends RoomDatabase {
    public static final class MigrationContainer extends RoomDatabase.MigrationContainer {
    }
}
