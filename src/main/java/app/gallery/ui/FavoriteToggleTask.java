package app.gallery.ui;

import android.app.Activity;

import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import models.MediaItem;

/**
 * Background: the medium's favorite flag, already set to its new value, is stored; the viewer's
 * menu is then redrawn to show it.
 */
public final class FavoriteToggleTask extends Lambda<Unit> implements Function0<Unit> {
    public final Activity activity;
    public final MediaItem item;

    public FavoriteToggleTask(Activity activity, MediaItem item) {
        super(0);
        this.activity = activity;
        this.item = item;
    }

    @Override
    public Unit invoke() {
        AppSettings.updateFavorite(activity, item.path, item.isFavorite);
        activity.runOnUiThread(activity::invalidateOptionsMenu);
        return Unit.INSTANCE;
    }
}
