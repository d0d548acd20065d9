package b1;

import androidx.room.migration.AutoMigrationSpec;

/**
 * Stands for androidx.room.migration.AutoMigrationSpec.
 */
public interface a_2 extends AutoMigrationSpec {
}
