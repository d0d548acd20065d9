/*
 * Wraps a subclass of Room's InvalidationTracker.Observer whose constructor hands the watched
 * table names to Room.
 */
package app.gallery;

import androidx.room.InvalidationTracker;

/**
 * Stands for androidx.room.InvalidationTracker (Observer for InvalidationTracker.Observer).
 */
public final class ChangeTracker {
    public abstract static class Observer extends InvalidationTracker.Observer {
        public Observer(String[] tables) {
            super(tables);
        }
    }
}
