package app.gallery.sync;

import android.os.SystemClock;

/**
 * Periodic timer posted to a handler (SwitchRunnable case 5, DispatchRunnable case 12): each post
 * ticks it and marks it due once the time since the last sync reaches intervalSeconds.
 */
public final class RecycleBinSync {
    public final long intervalSeconds;
    public long lastTimeMillis;
    public boolean isDue;
    private final long lastSyncAt = SystemClock.elapsedRealtime();

    public RecycleBinSync(long intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }

    /** Updates the time passed since the last sync. */
    public void tick() {
        lastTimeMillis = SystemClock.elapsedRealtime() - lastSyncAt;
    }

    /** Runs one posted tick, the same as SwitchRunnable case 5. */
    public static void onPosted(RecycleBinSync sync) {
        sync.tick();
        if (sync.lastTimeMillis / 1000 >= sync.intervalSeconds) {
            sync.isDue = true;
        }
    }
}
