package app.gallery.ui;

import android.content.Intent;
import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;

/**
 * Opens TopMediaActivity for the directory only after a true result. "skip_authentication" is
 * always set to true alongside the path.
 */
public final class OpenDirectoryAction extends t7.i_2 implements s7.l_2 {
    public final OldMainActivity this$0;
    public final String $path;

    public OpenDirectoryAction(OldMainActivity this$0, String path) {
        super(1);
        this.this$0 = this$0;
        this.$path = path;
    }

    @Override
    public final Object c(Object obj) {
        boolean ok = ((Boolean) obj).booleanValue();
        if (ok) {
            OldMainActivity activity = this.this$0;
            Intent intent = new Intent(activity, (Class<?>) TopMediaActivity.class);
            intent.putExtra("skip_authentication", true);
            intent.putExtra("directory", this.$path);
            activity.launch(intent);
        }
        return h7.g_2.a;
    }
}
