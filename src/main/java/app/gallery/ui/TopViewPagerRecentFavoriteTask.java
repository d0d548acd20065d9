/*
 * Applies an item's current favorite flag without flipping it: it saves the flag through
 * AppSettings.updateFavorite, mirrors it in the activity's favoritePaths by adding or removing the
 * path, and posts a TopViewPagerRecentRunnable built with 1 to the UI thread. The item must
 * already hold the wanted state when this runs.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

import extensions.AppSettings;
import kotlin.Unit;
import models.MediaItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TopViewPagerRecentFavoriteTask extends Lambda implements Function0 {
    public final MediaItem item;
    public final TopViewPagerRecentActivity activity;

    public TopViewPagerRecentFavoriteTask(TopViewPagerRecentActivity topViewPagerRecentActivity, MediaItem mediaItem) {
        super(0);
        this.activity = topViewPagerRecentActivity;
        this.item = mediaItem;
    }

    @Override // Function0
    public final Object invoke() {
        String path = this.item.path;
        boolean isFavorite = this.item.isFavorite;
        TopViewPagerRecentActivity activity = this.activity;
        AppSettings.updateFavorite(activity, path, isFavorite);
        // The in-memory set is updated after the stored value, so both hold the same state by the
        // time the UI runnable is posted.
        if (this.item.isFavorite) {
            this.activity.favoritePaths.add(this.item.path);
        } else {
            this.activity.favoritePaths.remove(this.item.path);
        }
        this.activity.runOnUiThread(new TopViewPagerRecentRunnable(this.activity, 1));
        return Unit.INSTANCE;
    }
}
