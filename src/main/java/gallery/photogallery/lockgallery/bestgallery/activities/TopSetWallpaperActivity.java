package gallery.photogallery.lockgallery.bestgallery.activities;

import android.app.WallpaperManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;
import com.theartofdev.edmodo.cropper.CropImageView;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.io.IOException;

import app.gallery.ui.BaseActivity;
import app.gallery.ui.MenuClickListener;
import extensions.AppSettings;

/**
 * Crops the image in the intent data and sets it as wallpaper (intent extra "WALLPAPER_FLAG").
 */
public final class TopSetWallpaperActivity extends BaseActivity {
    /** Which screens get the wallpaper: 1 home, 2 lock, 3 both. */
    public int wallpaperFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallpaper);
        wallpaperFlag = getIntent().getIntExtra("WALLPAPER_FLAG", 3);
        Uri uri = getIntent().getData();
        CropImageView cropView = (CropImageView) findCachedViewById(R.id.crop_image_view);
        if (uri != null) {
            cropView.setImageUriAsync(uri);
        }
        // The cropped bitmap goes to the screens of wallpaperFlag (WallpaperManager's flag values);
        // the screen closes either way, with RESULT_OK only when the wallpaper was set.
        cropView.setOnCropImageCompleteListener((view, result) -> {
            if (result.isSuccessful()) {
                AppSettings.showMessage(0, this, getString(R.string.setting_wallpaper));
                try {
                    WallpaperManager.getInstance(this).setBitmap(result.getBitmap(), null, true, wallpaperFlag);
                    setResult(RESULT_OK);
                } catch (IOException e) {
                    AppSettings.showErrorToast(this, e);
                }
            } else {
                AppSettings.showErrorToast(this, result.getError());
            }
            finish();
        });
        ((MaterialToolbar) findCachedViewById(R.id.set_wallpaper_toolbar)).setNavigationOnClickListener(v -> finish());
        // MenuClickListener kind 7 starts the crop.
        findCachedViewById(R.id.set_wallpaper_save).setOnClickListener(new MenuClickListener(7, this));
    }
}
