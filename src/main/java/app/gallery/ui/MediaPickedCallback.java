/*
 * Decides what a tap on a media item in TopMediaActivity does, based on how the activity was
 * launched. A set-wallpaper launch loads the file as a scaled bitmap with Glide and hands it to
 * WallpaperSetCallback. A get-content launch returns the file's content uri to the caller and
 * finishes. Otherwise TopViewPagerShowAllActivity opens at the tapped path.
 */
package app.gallery.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;

import java.io.File;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import extensions.AppSettings;
import extensions.FileActions;
import functions.OneArgFunction;
import com.bumptech.glide.request.RequestOptions;
import models.MediaItem;
import runtime.KotlinIntrinsics;
import runtime.KotlinLambda;

public final class MediaPickedCallback extends KotlinLambda implements OneArgFunction {

    public final TopMediaActivity activity;

    public MediaPickedCallback(TopMediaActivity topMediaActivity) {
        super(1);
        this.activity = topMediaActivity;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object obj) {
        KotlinIntrinsics.checkNotNullParameter(obj, "it");
        // Arguments that are not a MediaItem are ignored, and so are taps that arrive while the
        // activity is finishing.
        if ((obj instanceof MediaItem) && !this.activity.isFinishing()) {
            String str = ((MediaItem) obj).path;
            FileActions.hideKeyboard(this.activity);
            // The wallpaper check comes first, so a launch flagged both for wallpaper and for
            // get-content sets the wallpaper.
            if (this.activity.getIntent().getBooleanExtra("set_wallpaper_intent", false)) {
                TopMediaActivity topMediaActivity = this.activity;
                String string = topMediaActivity.getString(R.string.setting_wallpaper);
                KotlinIntrinsics.checkNotNullExpressionValue(string, "getString(R.string.setting_wallpaper)");
                AppSettings.showToast(topMediaActivity, string, null, ContextCompat.getDrawable(topMediaActivity, R.drawable.bg_toast_blue), false);
                int desiredMinimumWidth = topMediaActivity.getWallpaperDesiredMinimumWidth();
                int desiredMinimumHeight = topMediaActivity.getWallpaperDesiredMinimumHeight();
                float width = desiredMinimumWidth;
                // Width is scaled by the width/height ratio. For example, a desired minimum of
                // 2160 by 1920 gives 2160 * 1.125 = 2430 by 1920.
                RequestOptions options = new RequestOptions().override((int) (width * (width / desiredMinimumHeight)), desiredMinimumHeight);
                RequestBuilder<Bitmap> requestBuilder = Glide.with(topMediaActivity).asBitmap().load(new File(str)).apply(options);
                // Loading runs asynchronously, and WallpaperSetCallback receives the bitmap when
                // Glide finishes.
                requestBuilder.into(new WallpaperSetCallback(topMediaActivity));
            } else if (this.activity.isGetImageIntent || this.activity.isGetVideoIntent || this.activity.isGetAnyIntent) {
                Intent intent = new Intent();
                // The caller gets the file's content uri, with read access to it.
                intent.setData(FileActions.getFileUri(this.activity, str, this.activity.getPackageName()));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // -1 is Activity.RESULT_OK, and finishing hands the picked uri back to the caller.
                this.activity.setResult(-1, intent);
                this.activity.finish();
            } else {
                // The flag is set before startActivity, so it is already true by the time this
                // activity is paused.
                this.activity.openedViewer = true;
                Intent intent2 = new Intent(this.activity, TopViewPagerShowAllActivity.class);
                // The extras carry the tapped path and the list mode. Favorites and recycle bin
                // are flagged by exact string comparison with folderPath, so a folderPath of
                // favorites sets show_favorites true and show_recycle_bin false.
                intent2.putExtra("skip_authentication", true);
                intent2.putExtra("path", str);
                intent2.putExtra("show_all", this.activity.showAll);
                intent2.putExtra("show_favorites", KotlinIntrinsics.areEqual(this.activity.folderPath, "favorites"));
                intent2.putExtra("show_recycle_bin", KotlinIntrinsics.areEqual(this.activity.folderPath, "recycle_bin"));
                intent2.putExtra("is_from_gallery", true);
                this.activity.startActivity(intent2);
            }
        }
        return Unit.INSTANCE;
    }
}
