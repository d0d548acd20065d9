package dialogs;

import android.app.Activity;

import java.util.ArrayList;

import models.MediaItem;

/** Holds the media an action sheet works on; applyMedia sets them once they are loaded. */
public final class ActionSheetHolder {
    public final Activity activity;
    public final ArrayList<MediaItem> media = new ArrayList<>();

    public ActionSheetHolder(Activity activity) {
        this.activity = activity;
    }

    public static void applyMedia(ActionSheetHolder holder, ArrayList<?> items) {
        holder.media.clear();
        for (Object item : items) {
            if (item instanceof MediaItem) {
                holder.media.add((MediaItem) item);
            }
        }
    }
}
