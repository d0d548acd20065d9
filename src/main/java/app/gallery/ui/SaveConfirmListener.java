/*
 * Receives a Boolean answer. On true it shows a saving toast and starts a SaveFileTask in the
 * background with the stored name and folder; on false it does nothing.
 */
package app.gallery.ui;

import android.app.Application;

import androidx.core.content.ContextCompat;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;

import helpers.TaskRunner;
import toast.ToastBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SaveConfirmListener extends Lambda implements Function1 {
    public final TopViewPagerActivity activity;
    public final String name;
    public final String folder;

    public SaveConfirmListener(TopViewPagerActivity topViewPagerActivity, String str, String str2) {
        super(1);
        this.activity = topViewPagerActivity;
        this.name = str;
        this.folder = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only true triggers any work; false returns Unit with no toast and no save.
        if (((Boolean) obj).booleanValue()) {
            TopViewPagerActivity topViewPagerActivity = this.activity;
            Application application = topViewPagerActivity.getApplication();
            t7.h_2.d(application, "application");
            ToastBuilder toastBuilder = new ToastBuilder(application);
            String string = topViewPagerActivity.getString(R.string.saving);
            t7.h_2.d(string, "getString(R.string.saving)");
            Application application2 = topViewPagerActivity.getApplication();
            // The toast is built on the application context rather than the activity, with the
            // saving text and the blue toast background drawable.
            toastBuilder.show(string, null, ContextCompat.getDrawable(application2, R.drawable.bg_toast_blue), false);
            String str = this.name;
            String str2 = this.folder;
            // The toast is shown before the task is queued, so the message appears even when the
            // save runs later.
            TaskRunner.runInBackground(new SaveFileTask(topViewPagerActivity, str, str2));
        }
        return Unit.INSTANCE;
    }
}
