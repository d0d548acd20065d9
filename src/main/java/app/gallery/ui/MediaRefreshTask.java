/*
 * Removes the database records of the given items, one deleteByPath call per item. The on-screen
 * list and the files themselves are left alone.
 */
package app.gallery.ui;

import java.util.ArrayList;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;
import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import models.MediaFile;

/** Background: the handled items leave the media database. */
public final class MediaRefreshTask extends Lambda<Unit> implements Function0<Unit> {
    public final TopMediaActivity activity;
    public final ArrayList<MediaFile> items;

    public MediaRefreshTask(TopMediaActivity activity, ArrayList<MediaFile> items) {
        super(0);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public Unit invoke() {
        for (MediaFile item : items) {
            // The DAO is looked up again for every item. An empty list makes no calls. If a delete
            // throws, the items after it are not removed.
            AppSettings.getMediaDao(activity).deleteByPath(item.path);
        }
        return Unit.INSTANCE;
    }
}
