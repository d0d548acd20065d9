package gallery.photogallery.lockgallery.bestgallery.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.MaterialToolbar;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.io.File;

import app.gallery.ScreenActionListener;
import app.gallery.ui.BaseActivity;
import app.gallery.ui.MenuClickListener;
import app.gallery.ui.RunOnUiThreadTask;
import app.gallery.ui.SaveToPicturesTask;
import app.gallery.ui.ShareSingleAction;
import helpers.TaskRunner;
import kotlin.jvm.internal.Ref;
import models.MediaItem;

/**
 * Viewer for one file opened from outside the gallery (intent data): shows a photo, or hands a
 * video to TopVideoPlayerActivity.
 */
public class TopPhotoVideoActivity extends BaseActivity {
    public static final int companionMarker = 0;

    public boolean showVideos = true;
    public Uri mUri;
    /** The opened file: its name, and its path where the intent gives one. */
    public MediaItem medium;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_video);
        mUri = getIntent().getData();
        if (mUri == null) {
            finish();
            return;
        }
        if (showVideos) {
            startActivity(new Intent(this, TopVideoPlayerActivity.class).setData(mUri).putExtras(getIntent()));
            finish();
            return;
        }
        // A file uri, or the vault's "path" extra, names the file on the device.
        String path = getIntent().getStringExtra("path");
        if (path == null && "file".equals(mUri.getScheme())) {
            path = mUri.getPath();
        }
        File file = path == null ? null : new File(path);
        medium = new MediaItem(null, displayName(), path == null ? mUri.toString() : path, file == null ? null : file.getParent(),
                file == null ? 0L : file.lastModified(), file == null ? 0L : file.lastModified(), file == null ? 0L : file.length(),
                1, 0, false, 0L, 0L);
        if (path != null) {
            TaskRunner.runInBackground(new RunOnUiThreadTask(this, path));
        }
        MaterialToolbar toolbar = (MaterialToolbar) findViewByIdCached(R.id.photo_video_toolbar);
        toolbar.setTitle(medium.name);
        toolbar.setOnMenuItemClickListener(new ScreenActionListener(6, this));
        toolbar.setNavigationOnClickListener(v -> finish());
        ImageView photo = (ImageView) findViewByIdCached(R.id.photo_view);
        Glide.with(this).load(mUri).into(photo);
        // A tap shows or hides the bars.
        photo.setOnClickListener(v -> toggleBars());
        findViewByIdCached(R.id.bottom_open_with).setOnClickListener(new MenuClickListener(5, this));
        findViewByIdCached(R.id.bottom_share).setOnClickListener(v -> new ShareSingleAction(this, mUri.toString()).invoke());
        // Saves a copy into the vault folder, named hidden as "Unhide" (menu_remove_hidden) expects: ".<name>_image".
        findViewByIdCached(R.id.bottom_hide).setOnClickListener(v -> {
            Ref.ObjectRef<String> name = new Ref.ObjectRef<>();
            name.element = "." + medium.name + "_image";
            TaskRunner.runInBackground(new SaveToPicturesTask(this, name));
        });
    }

    // Fades the toolbar and the bottom actions in or out.
    private void toggleBars() {
        float alpha = findViewByIdCached(R.id.bottom_actions).getAlpha() == 1f ? 0f : 1f;
        findViewByIdCached(R.id.photo_video_toolbar).animate().alpha(alpha);
        findViewByIdCached(R.id.bottom_actions).animate().alpha(alpha);
    }

    // The file's name from its content provider, else the last part of the uri.
    private String displayName() {
        if ("content".equals(mUri.getScheme())) {
            try (Cursor cursor = getContentResolver().query(mUri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                // The provider gives no name: the uri's is used.
            }
        }
        return mUri.getLastPathSegment();
    }

    // Subclasses look views up through their own cache.
    public View findViewByIdCached(int id) {
        return findViewById(id);
    }
}
