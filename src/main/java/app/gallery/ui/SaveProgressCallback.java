/*
 * Continues a save once a yes/no result arrives. On true it shows a "saving" toast and queues
 * SaveImageTask with the stored source and target paths; on false it does nothing. The toast is
 * built on the Application context, not on the viewer activity.
 */
package app.gallery.ui;

import android.app.Application;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import functions.OneArgFunction;
import helpers.TaskRunner;
import toast.ToastBuilder;
import runtime.KotlinIntrinsics;
import runtime.KotlinLambda;

public final class SaveProgressCallback extends KotlinLambda implements OneArgFunction {

    public final TopViewPagerShowAllActivity activity;

    public final String sourcePath;

    public final String targetPath;

    public SaveProgressCallback(TopViewPagerShowAllActivity topViewPagerShowAllActivity, String str, String str2) {
        super(1);
        this.activity = topViewPagerShowAllActivity;
        this.sourcePath = str;
        this.targetPath = str2;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object obj) {
        // A false result queues no work and shows nothing.
        if (((Boolean) obj).booleanValue()) {
            TopViewPagerShowAllActivity topViewPagerShowAllActivity = this.activity;
            Application application = topViewPagerShowAllActivity.getApplication();
            KotlinIntrinsics.checkNotNullExpressionValue(application, "application");
            ToastBuilder toastBuilder = new ToastBuilder(application);
            String string = topViewPagerShowAllActivity.getString(R.string.saving);
            KotlinIntrinsics.checkNotNullExpressionValue(string, "getString(R.string.saving)");
            Application application2 = topViewPagerShowAllActivity.getApplication();
            // The toast is shown before the task is queued, so the message appears however long
            // the save takes.
            toastBuilder.show(string, null, ContextCompat.getDrawable(application2, R.drawable.bg_toast_blue), false);
            String str = this.sourcePath;
            String str2 = this.targetPath;
            // SaveImageTask gets the activity and both paths, and the saving itself runs through
            // TaskRunner.runInBackground rather than in this callback.
            TaskRunner.runInBackground(new SaveImageTask(topViewPagerShowAllActivity, str, str2));
        }
        return Unit.INSTANCE;
    }
}
