/*
 * Runs as a no-argument Kotlin function that purges expired recycle bin entries for the old main
 * activity. It asks the media DAO for items deleted before a cutoff. It maps each stored path onto
 * the real recycle bin folder and deletes that file. The database row is dropped only after the
 * file delete succeeds.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;

import java.io.File;
import java.util.ArrayList;

import extensions.AppSettings;
import extensions.FileUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import models.MediaItem;

public final class EmptyOldRecycleBinAction extends Lambda implements Function0 {
    public final OldMainActivity activity;

    public EmptyOldRecycleBinAction(OldMainActivity oldMainActivity) {
        super(0);
        this.activity = oldMainActivity;
    }

    @Override
    public Object invoke() {
        OldMainActivity oldMainActivity = this.activity;
        // Removes recycle bin files older than 30 days and their database entries
        try {
            // The cutoff is the current time minus 2,592,000,000 ms (30 × 24 × 3600 × 1000), and
            // getDeletedBefore returns the rows older than it.
            for (MediaItem mediaItem : (ArrayList<MediaItem>) AppSettings.getMediaDao(oldMainActivity)
                    .getDeletedBefore(System.currentTimeMillis() - 2592000000L)) {
                // Replaces only the first occurrence of "recycle_bin", case-sensitively, with the
                // resolved bin path. When delete returns false the row is kept, so that item is
                // tried again on a later run.
                if (new File(kotlin.text.StringsKt.replaceFirst(mediaItem.path, "recycle_bin", FileUtils.getRecycleBinPath(oldMainActivity), false)).delete()) {
                    AppSettings.getMediaDao(oldMainActivity).deleteByPath(mediaItem.path);
                }
            }
        } catch (Exception exception) {
        }
        // Any exception from the DAO or the file system stops the remaining loop without
        // reporting, and the function still returns Unit.
        return Unit.INSTANCE;
    }
}
