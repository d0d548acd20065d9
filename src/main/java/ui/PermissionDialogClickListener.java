/*
 * Holds an id, an activity and a bottom sheet; on a tap it dismisses the sheet, then starts the
 * system app-details settings screen for the activity's own package.
 */
package ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Permission-denied sheet. Id 0: the sheet closes and the app's system settings page opens. */
public final class PermissionDialogClickListener implements View.OnClickListener {
    public final int id;
    public final Activity activity;
    public final BottomSheetDialog dialog;

    public PermissionDialogClickListener(int id, Activity activity, BottomSheetDialog dialog) {
        this.id = id;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only a default branch exists, so every id takes this path.
        switch (id) {
            default:
                dialog.dismiss();
                // A package: URI naming this app tells the settings action whose page to open.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                return;
        }
    }
}
