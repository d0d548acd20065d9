/*
 * Opens a tapped search result. Non-media arguments are ignored. Video paths are opened directly
 * through FileActions. Any other media opens in the view-pager activity, limited to that path
 * because show_all is false.
 */
package app.gallery.ui;

import android.content.Intent;

import gallery.photogallery.lockgallery.bestgallery.activities.TopSearchActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;

import extensions.FileActions;
import extensions.PathUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import models.MediaItem;

public final class SearchItemClickCallback extends Lambda implements Function1 {
    public final TopSearchActivity activity;

    public SearchItemClickCallback(TopSearchActivity topSearchActivity) {
        super(1);
        this.activity = topSearchActivity;
    }

    @Override
    public Object invoke(Object object) {
        // Any other type, including null, falls through to a Unit return with no action.
        if (object instanceof MediaItem) {
            String path = ((MediaItem) object).path;
            TopSearchActivity topSearchActivity = this.activity;
            if (PathUtils.isVideoPath(path)) {
                FileActions.openPath(topSearchActivity, path, false);
            } else {
                // The extras "path" and "show_all" are the keys the view-pager activity receives.
                Intent intent = new Intent(topSearchActivity, TopViewPagerActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("show_all", false);
                topSearchActivity.startActivity(intent);
            }
        }
        return Unit.INSTANCE;
    }
}
