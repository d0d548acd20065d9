package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity;

import java.io.File;
import java.io.FileInputStream;

/**
 * Opens the file at path and passes the stream to the activity's settings import.
 */
public final class SettingsStreamLoader extends t7.i_2 implements s7.a_2 {
    public final TopSettingsActivity activity;
    public final String path;

    public SettingsStreamLoader(TopSettingsActivity activity, String path) {
        super(0);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final Object a() {
        try {
            // A missing or unreadable file throws FileNotFoundException here; rethrow lets it
            // leave a() without a throws clause.
            FileInputStream inputStream = new FileInputStream(new File(path));
            int index = TopSettingsActivity.INDEX;
            activity.importSettings(inputStream);
            return h7.g_2.a;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
