/*
 * Adds one picked folder to the "included_folders" string set in preferences, working on a copy of
 * the stored set. It then recreates the activity so the list is built again.
 */
package app.gallery.ui;

import java.util.HashSet;
import java.util.Set;

import gallery.photogallery.lockgallery.bestgallery.activities.TopRopIncludedFoldersActivity;
import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** A folder picked for inclusion: it joins the stored included folders and the list is shown again. */
public final class FolderPickerDialog extends Lambda<Unit> implements Function1<Object, Unit> {
    public final TopRopIncludedFoldersActivity activity;

    public FolderPickerDialog(TopRopIncludedFoldersActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object path) {
        // A fresh HashSet is needed because the set returned by getStringSet must not be modified
        // in place.
        Set<String> folders = new HashSet<>(AppSettings.getConfig(activity).prefs.getStringSet("included_folders", new HashSet<>()));
        // Picking the same folder twice has no effect on the stored set.
        folders.add(String.valueOf(path));
        AppSettings.getConfig(activity).prefs.edit().putStringSet("included_folders", folders).apply();
        activity.recreate();
        return Unit.INSTANCE;
    }
}
