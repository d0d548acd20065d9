package runnables;

import android.app.Activity;
import android.widget.TextView;

import gallery.photogallery.lockgallery.bestgallery.R;

/**
 * UI-thread updates that show a text. Id 6: the settings screen's cache size. Id 4: the single
 * photo/video screen is opened on path (its title shows the path).
 */
public final class ItemsUpdateRunnable implements Runnable {
    public final int id;
    public final Activity activity;
    public final String text;

    public ItemsUpdateRunnable(int id, Activity activity, String text) {
        this.id = id;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        switch (id) {
            case 6:
                ((TextView) activity.findViewById(R.id.settings_clear_cache_size)).setText(text);
                return;
            default:
                activity.setTitle(text == null ? "" : new java.io.File(text).getName());
                return;
        }
    }
}
