package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

import extensions.AppSettings;
import h7.g_2;
import models.MediaItem;
import s7.a_2;
import t7.i_2;

/**
 * Saves the item's current favourite flag, mirrors it in favoritePaths, then refreshes on the UI
 * thread.
 */
public final class TopViewPagerRecentFavoriteTask extends i_2 implements a_2 {
    public final MediaItem item;
    public final TopViewPagerRecentActivity activity;

    public TopViewPagerRecentFavoriteTask(TopViewPagerRecentActivity topViewPagerRecentActivity, MediaItem mediaItem) {
        super(0);
        this.activity = topViewPagerRecentActivity;
        this.item = mediaItem;
    }

    @Override // s7.a_2
    public final Object a() {
        String path = this.item.path;
        boolean isFavorite = this.item.isFavorite;
        TopViewPagerRecentActivity activity = this.activity;
        // The flag is written as it stands, so the item must already hold the new state.
        AppSettings.updateFavorite(activity, path, isFavorite);
        // add and remove keep favoritePaths in step with the flag that was just saved.
        if (this.item.isFavorite) {
            this.activity.favoritePaths.add(this.item.path);
        } else {
            this.activity.favoritePaths.remove(this.item.path);
        }
        this.activity.runOnUiThread(new TopViewPagerRecentRunnable(this.activity, 1));
        return g_2.a;
    }
}
