/*
 * Runs as a no-argument task over the list given at construction. It reads the
 * internal-storage-only setting once, then walks the files in order and passes each accepted path
 * to addMediaPath.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopSearchActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Hands every result path to addMediaPath; when the config limits results to the storage path,
// paths outside it are skipped.
public final class SearchResultFilter extends Lambda implements Function0 {
    public final TopSearchActivity activity;
    public final ArrayList<models.MediaFile> files;

    public SearchResultFilter(TopSearchActivity activity, ArrayList<models.MediaFile> files) {
        super(0);
        this.activity = activity;
        this.files = files;
    }

    @Override
    public final Object invoke() {
        TopSearchActivity activity = this.activity;
        boolean skipOthers = extensions.AppSettings.getConfig(activity).getInternalStorageOnly();
        for (models.MediaFile mediaFile : files) {
            // The prefix test is case-sensitive and runs for each file. When the setting is off,
            // every path passes, so a path outside internal storage is still added. When the
            // setting is on, only paths that start with the internal storage path go through.
            if (!kotlin.text.StringsKt.startsWith(mediaFile.path, extensions.FileUtils.getInternalStoragePath(activity), false) && skipOthers) {
                continue;
            }
            extensions.AppSettings.addMediaPath(activity, mediaFile.path);
        }
        return Unit.INSTANCE;
    }
}
