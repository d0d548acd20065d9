/*
 * Rebuilds the main directory list from the directories the adapter already holds, sorted by the
 * app settings, without reading storage here. It runs as a no-argument Function0, for example as
 * the background task OldMainPathAction starts.
 */
package app.gallery.ui;

import app.adapters.DirectoryAdapter;
import extensions.AppSettings;
import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;
import models.Directory;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OldMainMediaLoader extends Lambda implements Function0 {
    public final OldMainActivity activity;

    public OldMainMediaLoader(OldMainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int index = OldMainActivity.INDEX;
        DirectoryAdapter adapter = activity.getDirectoryAdapter();
        ArrayList<Directory> dirs;
        // A missing adapter or a null list falls back to an empty list, so sorting and
        // setupAdapter still run.
        if (adapter == null || (dirs = adapter.dirs) == null) {
            dirs = new ArrayList<>();
        }
        OldMainActivity.setupAdapter(activity, AppSettings.getSortedDirectories(activity, dirs), "", false, 4);
        return Unit.INSTANCE;
    }
}
