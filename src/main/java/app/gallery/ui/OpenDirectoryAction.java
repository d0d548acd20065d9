/*
 * Opens a folder from OldMainActivity once an access check reports true. It builds an intent for
 * TopMediaActivity that carries the directory path and a skip_authentication flag set to true, and
 * starts it through the activity's launch method. A false result does nothing.
 */
package app.gallery.ui;

import android.content.Intent;
import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenDirectoryAction extends Lambda implements Function1 {
    public final OldMainActivity this$0;
    public final String $path;

    public OpenDirectoryAction(OldMainActivity this$0, String path) {
        super(1);
        this.this$0 = this$0;
        this.$path = path;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean ok = ((Boolean) obj).booleanValue();
        // The intent is only built when the result is true.
        if (ok) {
            OldMainActivity activity = this.this$0;
            Intent intent = new Intent(activity, (Class<?>) TopMediaActivity.class);
            intent.putExtra("skip_authentication", true);
            intent.putExtra("directory", this.$path);
            activity.launch(intent);
        }
        return Unit.INSTANCE;
    }
}
