/*
 * Builds an ACTION_ATTACH_DATA intent for the image uri and launches it through a chooser, posted
 * to the UI thread so the task can be invoked from a background thread.
 */
package extensions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Offers the image at uri to the apps that can use it (wallpaper, contact photo...). */
public final class SetAsTask implements Function0<Unit> {
    public final Activity activity;
    public final String uri;

    public SetAsTask(Activity activity, String uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public Unit invoke() {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA)
                .setDataAndType(Uri.parse(uri), "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra("mimeType", "image/*");
        // A null title leaves the system's default chooser title.
        activity.runOnUiThread(() -> activity.startActivity(Intent.createChooser(intent, null)));
        return Unit.INSTANCE;
    }
}
