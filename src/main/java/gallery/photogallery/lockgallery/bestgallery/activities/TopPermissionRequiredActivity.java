/*
 * Gate screen that obtains storage or media read access before opening MainActivity. Below Android
 * 13 it checks read and write external storage and asks through requestPermissions, whose answer
 * arrives in onRequestPermissionsResult. From 13 on it asks for image and video read access
 * through the two result launchers registered at construction. Both onCreate and onStart run the
 * check, so coming back to the screen with access granted moves on. A refusal on the older path
 * shows a bottom sheet and reveals the request holder.
 */
package gallery.photogallery.lockgallery.bestgallery.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.util.Arrays;
import java.util.LinkedHashMap;

import app.gallery.MenuActionDispatcher;
import app.gallery.ScreenActionListener;

import app.gallery.ui.BaseActivity;
import app.gallery.ui.BottomSheetClickListener;
import app.gallery.ui.MenuClickListener;
import ui.PermissionDialogClickListener;
import app.gallery.ui.PositionClickListener;

public final class TopPermissionRequiredActivity extends BaseActivity {

  /**
   * Ties the requestPermissions call in onCreate to its answer in onRequestPermissionsResult.
   */
  public final int permissionRequestCode;

  /**
   * Launchers are registered in the constructor because AndroidX allows registerForActivityResult
   * only before the activity reaches STARTED.
   */
  public final androidx.activity.result.ActivityResultLauncher<String[]> permissionLauncher;
  public final androidx.activity.result.ActivityResultLauncher<String[]> mediaPermissionLauncher;

  public TopPermissionRequiredActivity() {
    new LinkedHashMap();
    permissionRequestCode = 10001;

    androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions permissionsContract = new androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions();
    ScreenActionListener permissionCallback = new ScreenActionListener(5, this);
    permissionLauncher = registerForActivityResult(permissionsContract, (androidx.activity.result.ActivityResultCallback) permissionCallback);
    androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions mediaPermissionsContract = new androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions();
    MenuActionDispatcher mediaPermissionCallback = new MenuActionDispatcher(4, this);
    mediaPermissionLauncher = registerForActivityResult(mediaPermissionsContract, (androidx.activity.result.ActivityResultCallback) mediaPermissionCallback);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_permission_required);

    // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO exist only from API 33, so older devices use the
    // external storage pair instead.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      boolean condition = true;
      // condition stays true only when both permissions are granted; the first one that is not
      // stops the loop.
      for (String permission : new String[]{
          Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_EXTERNAL_STORAGE
      }) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
          condition = false;
          break;
        }
      }
      // With everything already granted, it goes straight on and finishes, so Back does not return
      // to this screen.
      if (condition) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
      } else {
        // The answer comes back to onRequestPermissionsResult carrying permissionRequestCode.
        androidx.core.app.ActivityCompat.requestPermissions(
            this,
            new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    },
            permissionRequestCode);
      }
    } else {
      // The answer goes to the callback given to permissionLauncher in the constructor, not to
      // onRequestPermissionsResult.
      permissionLauncher.launch(new String[]{
          Manifest.permission.READ_MEDIA_IMAGES,
          Manifest.permission.READ_MEDIA_VIDEO
              });
    }

    ((Button) findViewById(R.id.request_permission_button))
        .setOnClickListener(new PositionClickListener(3, this));
    ((ImageView) findViewById(R.id.exit_app)).setOnClickListener(new MenuClickListener(4, this));
  }

  @Override
  public final void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // No results means the system cancelled the request (another was still up): nothing is decided.
    if (requestCode == permissionRequestCode && grantResults.length > 0) {
      // Every entry must be granted: for example {GRANTED, DENIED} gives false and leads to the
      // bottom sheet.
      boolean granted =
          Arrays.stream(grantResults).allMatch(it -> it == PackageManager.PERMISSION_GRANTED);
      if (granted) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
      } else {
        // A new sheet is built for each refusal.
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog =
            new com.google.android.material.bottomsheet.BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_permission, null);
        bottomSheetDialog.setContentView(view);

        Button permissionButton = view.findViewById(R.id.permission_open);

        ImageView cancelButton = view.findViewById(R.id.dialog_action_cancel);

        // Both listeners are handed the dialog so that their clicks can act on this sheet.
        permissionButton.setOnClickListener(
            new PermissionDialogClickListener(0, this, bottomSheetDialog));
        cancelButton.setOnClickListener(new BottomSheetClickListener(bottomSheetDialog, 1));
        bottomSheetDialog.show();

        ((LinearLayout) findViewById(R.id.request_permission_holder)).setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Repeats the onCreate check on every start, including returns to the screen after access was
    // changed elsewhere.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      boolean condition = true;
      for (String permission : new String[]{
          Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_EXTERNAL_STORAGE
      }) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
          condition = false;
          break;
        }
      }
      // Skipped when onCreate has already moved on (and finished), as the 13+ result does.
      if (condition && !isFinishing()) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
      }
    } else {
      // On 13+ each start launches the media request again, this time through the second launcher
      // and its callback.
      mediaPermissionLauncher.launch(new String[]{
          Manifest.permission.READ_MEDIA_IMAGES,
          Manifest.permission.READ_MEDIA_VIDEO
              });
    }
  }
}
