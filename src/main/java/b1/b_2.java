/*
 * An abstract Room Migration whose constructor only passes the start and end versions.
 */
package b1;

import androidx.room.migration.Migration;

/**
 * Stands for androidx.room.migration.Migration.
 */
public abstract class b_2 extends Migration {
    public b_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
