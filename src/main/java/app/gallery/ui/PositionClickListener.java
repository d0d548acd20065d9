package app.gallery.ui;

import android.Manifest;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import gallery.photogallery.lockgallery.bestgallery.activities.TopPermissionRequiredActivity;

/**
 * Id 3: the permission screen's button asks for the media permissions again (the answer arrives in
 * its onRequestPermissionsResult). Other ids: the fast scroller's jump button takes the list
 * back to its start.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public PositionClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 3: {
                TopPermissionRequiredActivity activity = (TopPermissionRequiredActivity) target;
                String[] permissions = Build.VERSION.SDK_INT >= 33
                        ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                        : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(activity, permissions, activity.permissionRequestCode);
                return;
            }
            default:
                ((RecyclerView) target).scrollToPosition(0);
                return;
        }
    }
}
