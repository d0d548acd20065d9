/*
 * Runs after a yes/no answer; on true it takes the shown file out of the single-picture viewer and
 * then deletes it, and on false it does nothing. The file's path joins ignoredPaths, the remaining
 * media are rebuilt without any ignored path, the pager is refreshed on the UI thread if anything
 * is left, and FileActions.deleteFileItem finishes with a TopViewPagerFileDeletedCallback carrying
 * the remaining list.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;

import java.util.ArrayList;
import java.util.Iterator;

import extensions.FileActions;
import kotlin.Unit;
import models.MediaFile;
import models.MediaItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TopViewPagerAddFavoriteCallback extends Lambda implements Function1 {
    public final TopViewPagerOnePictureActivity activity;
    public final MediaFile galleryFile;

    public TopViewPagerAddFavoriteCallback(TopViewPagerOnePictureActivity topViewPagerOnePictureActivity, MediaFile mediaFile) {
        super(1);
        this.activity = topViewPagerOnePictureActivity;
        this.galleryFile = mediaFile;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            TopViewPagerOnePictureActivity activity = this.activity;
            activity.ignoredPaths.add(this.galleryFile.path);
            ArrayList arrayList = new ArrayList();
            Iterable<MediaItem> mMediasOrigWithRecycledVisibility = activity.mediaItems;
            for (Iterator<MediaItem> it = mMediasOrigWithRecycledVisibility.iterator(); it.hasNext(); ) {
                MediaItem media = it.next();
                if (!activity.ignoredPaths.contains(media.path)) {
                    arrayList.add(media);
                }
            }
            // For media [a, b, c] with b ignored the list becomes [a, c] and a refresh is posted;
            // when nothing remains no refresh is posted.
            if (!arrayList.isEmpty()) {
                activity.runOnUiThread(new app.gallery.ActivityRefreshTask(7, activity, arrayList));
            }
            // With exactly one item left the pager moves to page 0, its only page.
            if (arrayList.size() == 1) {
                activity.selectPage(0);
            }
            FileActions.deleteFileItem(this.activity, this.galleryFile, false, true, new TopViewPagerFileDeletedCallback(this.activity, this.galleryFile, arrayList));
        }
        return Unit.INSTANCE;
    }
}
