/*
 * Continues a save in TopViewPagerRecentActivity after a Boolean check. True shows a blue "saving"
 * toast and runs RecentSaveTask in the background with the captured name and source. False does
 * nothing and shows no toast.
 */
package app.gallery.ui;

import androidx.core.content.ContextCompat;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;
import helpers.TaskRunner;
import toast.ToastBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecentSaveCallback extends Lambda implements Function1 {
    public final TopViewPagerRecentActivity this$0;
    public final String $name;
    public final String $source;

    public RecentSaveCallback(TopViewPagerRecentActivity this$0, String name, String source) {
        super(1);
        this.this$0 = this$0;
        this.$name = name;
        this.$source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = ((Boolean) obj).booleanValue();
        if (z) {
            TopViewPagerRecentActivity activity = this.this$0;
            ToastBuilder toastBuilder = new ToastBuilder(activity.getApplication());
            String string = activity.getString(R.string.saving);
            t7.h_2.d(string, "getString(R.string.saving)");
            toastBuilder.show(string, null, ContextCompat.getDrawable(activity.getApplication(), R.drawable.bg_toast_blue), false);
            // The toast is shown first on the calling thread, and the save itself is handed to
            // TaskRunner's background run.
            TaskRunner.runInBackground(new RecentSaveTask(activity, this.$name, this.$source));
        }
        return Unit.INSTANCE;
    }
}
