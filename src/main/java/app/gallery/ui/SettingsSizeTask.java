/*
 * Computes the total byte size of media marked deleted, stores it in the settings activity's
 * recycleBinSize, then posts a SwitchRunnable built with 4 to the UI thread. Stored sizes are used
 * as they are, and a size of 0 is replaced by the length of the matching file in the recycle bin
 * folder.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import app.gallery.SwitchRunnable;
import extensions.AppSettings;
import extensions.FileUtils;
import kotlin.Unit;
import models.MediaItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsSizeTask extends Lambda implements Function0 {
    public final TopSettingsActivity activity;

    public SettingsSizeTask(TopSettingsActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override // Function0
    public final Object invoke() {
        TopSettingsActivity activity = this.activity;
        try {
            Iterable<MediaItem> g = AppSettings.getMediaDao(activity).getDeletedMedia();
            // Initial capacity is the source size when it is a Collection, otherwise 10.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(g, 10));
            Iterator<MediaItem> iterator = g.iterator();
            while (iterator.hasNext()) {
                MediaItem MediaItem = iterator.next();
                long j = MediaItem.size;
                if (j == 0) {
                    // For path "recycle_bin/a.jpg" the prefix is cut to "/a.jpg" and appended to
                    // the recycle bin path; a missing file reports length 0.
                    j = new File(FileUtils.getRecycleBinPath(activity) + StringsKt.removePrefix(MediaItem.path, "recycle_bin")).length();
                }
                arrayList.add(Long.valueOf(j));
            }
            activity.recycleBinSize = CollectionsKt.sumOfLong(arrayList);
        } catch (Exception e) {
        }
        // Any exception leaves recycleBinSize at its previous value, and this UI step still runs.
        activity.runOnUiThread(new SwitchRunnable(4, activity));
        return Unit.INSTANCE;
    }
}
