/*
 * No-argument task that removes the folders-list row stored under the key "recycle_bin" through
 * the directory DAO.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;
import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Background: the emptied recycle bin leaves the folders list. */
public final class RecycleBinFinishTask extends Lambda<Unit> implements Function0<Unit> {
    public final TopMediaActivity activity;

    public RecycleBinFinishTask(TopMediaActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // Deletes by this fixed string key, not by a path taken from the activity.
        AppSettings.directoryDao(activity).deleteDirectory("recycle_bin");
        return Unit.INSTANCE;
    }
}
