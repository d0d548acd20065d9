/*
 * Handles the Boolean outcome of an operation on a list of media files in TopMediaActivity. False
 * shows a red unknown-error toast. True removes the handled items from the static shared selection
 * and refreshes media in the background. If the selection is empty after that, it refreshes the
 * title, starts a background finish task and closes the activity.
 */
package app.gallery.ui;

import androidx.core.content.ContextCompat;

import extensions.AppSettings;
import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;
import helpers.TaskRunner;
import java.util.ArrayList;
import models.MediaFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MediaOperationResultCallback extends Lambda implements Function1 {
    public final TopMediaActivity this$0;
    public final ArrayList<MediaFile> $items;

    public MediaOperationResultCallback(TopMediaActivity this$0, ArrayList<MediaFile> items) {
        super(1);
        this.this$0 = this$0;
        this.$items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean it = ((Boolean) obj).booleanValue();
        TopMediaActivity topMediaActivity = this.this$0;
        if (!it) {
            String string = topMediaActivity.getString(R.string.unknown_error_occurred);
            t7.h_2.d(string, "getString(R.string.unknown_error_occurred)");
            AppSettings.showToast(topMediaActivity, string, null, ContextCompat.getDrawable(topMediaActivity, R.drawable.bg_toast_red), false);
        } else {
            // This removal must come before the emptiness check below, because that check decides
            // whether the activity closes.
            kotlin.collections.CollectionsKt.removeAll(TopMediaActivity.selectedItems, new ItemRemovePredicate(this.$items));
            TaskRunner.runInBackground(new MediaRefreshTask(topMediaActivity, this.$items));
            // Items still selected keep the activity open. Only an emptied selection leads to
            // finish().
            if (TopMediaActivity.selectedItems.isEmpty()) {
                topMediaActivity.refreshTitle();
                TaskRunner.runInBackground(new RecycleBinFinishTask(topMediaActivity));
                topMediaActivity.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
