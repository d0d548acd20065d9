/*
 * Asks the directory DAO obtained for the activity to delete the directory entry named
 * "favorites", packaged as a no-argument Kotlin function.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;

import extensions.AppSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FavoritesAlbumTask extends Lambda implements Function0 {
    public final TopMediaRecentActivity activity;

    public FavoritesAlbumTask(TopMediaRecentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The DAO is looked up again on every invoke rather than stored in a field.
        AppSettings.directoryDao(this.activity).deleteDirectory("favorites");
        return Unit.INSTANCE;
    }
}
