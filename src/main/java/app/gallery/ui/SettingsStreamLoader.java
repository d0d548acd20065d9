package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity;

import java.io.File;
import java.io.FileInputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the file at path and passes the stream to the activity's settings import.
 */
public final class SettingsStreamLoader extends Lambda implements Function0 {
    public final TopSettingsActivity activity;
    public final String path;

    public SettingsStreamLoader(TopSettingsActivity activity, String path) {
        super(0);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final Object invoke() {
        try {
            // A missing or unreadable file throws FileNotFoundException here; rethrow lets it
            // leave invoke() without a throws clause.
            FileInputStream inputStream = new FileInputStream(new File(path));
            int index = TopSettingsActivity.INDEX;
            activity.importSettings(inputStream);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
