/*
 * Boolean-outcome callback for the recent-media pager. On true it deletes the album file item
 * through FileActions.deleteFileItem and passes the album and item list on to RecentPagerCleanup.
 * On false it shows a red unknown-error toast. It returns Unit.INSTANCE to fit the Kotlin function
 * contract.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;

import toast.ToastBuilder;
import androidx.core.content.ContextCompat;
import functions.OneArgFunction;
import extensions.FileActions;
import kotlinrt.KotlinLambda;
import models.MediaFile;
import models.MediaItem;
import kotlin.Unit;

public final class RecentImportResultHandler extends KotlinLambda implements OneArgFunction {
    public final TopViewPagerRecentActivity activity;
    public final MediaFile album;
    public final java.util.ArrayList<MediaItem> items;

    public RecentImportResultHandler(TopViewPagerRecentActivity activity, MediaFile album, java.util.ArrayList<MediaItem> items) {
        super(1);
        this.activity = activity;
        this.album = album;
        this.items = items;
    }

    @Override
    public final Object invoke(Object result) {
        TopViewPagerRecentActivity activity = this.activity;
        // Because of the cast, a null or non-Boolean result throws rather than being treated as
        // failure.
        if (((Boolean) result).booleanValue()) {
            FileActions.deleteFileItem(activity, this.album, false, false, new RecentPagerCleanup(activity, this.album, this.items));
        } else {
            new ToastBuilder(activity.getApplication()).show(activity.getString(R.string.unknown_error_occurred), R.drawable.ic_toast_fail, ContextCompat.getDrawable(activity.getApplication(), R.drawable.bg_toast_red), false);
        }
        return Unit.INSTANCE;
    }
}
