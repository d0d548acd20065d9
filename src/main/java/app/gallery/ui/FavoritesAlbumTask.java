package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;

import extensions.AppSettings;

public final class FavoritesAlbumTask extends t7.i_2 implements s7.a_2 {
    public final TopMediaRecentActivity activity;

    public FavoritesAlbumTask(TopMediaRecentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object a() {
        // Removes only the "favorites" key from the activity's item store. The task touches no
        // other key.
        AppSettings.directoryDao(this.activity).deleteDirectory("favorites");
        return h7.g_2.a;
    }
}
