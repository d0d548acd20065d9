/*
 * Receives the Boolean result of a step on a single picture in TopViewPagerOnePictureActivity.
 * True deletes the file item through FileActions and passes the follow-up to
 * OnePictureRemoveCallback with the same item and list. False shows a red toast with a fail icon
 * and the unknown-error text.
 */
package app.gallery.ui;

import androidx.core.content.ContextCompat;

import extensions.FileActions;
import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;
import java.util.ArrayList;
import models.MediaFile;
import models.MediaItem;
import toast.ToastBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnePictureMoveCallback extends Lambda implements Function1 {
    public final TopViewPagerOnePictureActivity this$0;
    public final MediaFile $item;
    public final ArrayList<MediaItem> $items;

    public OnePictureMoveCallback(TopViewPagerOnePictureActivity this$0, MediaFile item, ArrayList<MediaItem> items) {
        super(1);
        this.this$0 = this$0;
        this.$item = item;
        this.$items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean it = ((Boolean) obj).booleanValue();
        if (it) {
            // The two false flags are passed as they stand, and OnePictureRemoveCallback is handed
            // over to receive the deletion's result.
            FileActions.deleteFileItem(this.this$0, this.$item, false, false, new OnePictureRemoveCallback(this.this$0, this.$item, this.$items));
        } else {
            ToastBuilder toastBuilder = new ToastBuilder(this.this$0.getApplication());
            TopViewPagerOnePictureActivity topViewPagerOnePictureActivity = this.this$0;
            String string = topViewPagerOnePictureActivity.getString(R.string.unknown_error_occurred);
            t7.h_2.d(string, "getString(R.string.unknown_error_occurred)");
            // The fail icon goes in as a boxed resource id, and the red background comes in as a
            // drawable. The success path shows no toast at all.
            toastBuilder.show(string, Integer.valueOf(R.drawable.ic_toast_fail), ContextCompat.getDrawable(this.this$0.getApplication(), R.drawable.bg_toast_red), false);
        }
        return Unit.INSTANCE;
    }
}
