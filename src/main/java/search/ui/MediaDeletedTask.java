/*
 * Holds the search page and the deleted files until invoke runs. A live activity is needed both to
 * reach the media table and to post the follow-up to the UI thread, so without one nothing happens
 * at all.
 */
package search.ui;

import androidx.activity.DispatchRunnable;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import models.MediaFile;

/**
 * After a delete: drops the files from the media table, then rebuilds the search grid on the UI
 * thread.
 */
public final class MediaDeletedTask implements Function0<Unit> {
    public final SearchFragment fragment;
    public final ArrayList<MediaFile> deleted;

    public MediaDeletedTask(SearchFragment fragment, ArrayList<MediaFile> deleted) {
        this.fragment = fragment;
        this.deleted = deleted;
    }

    @Override
    public Unit invoke() {
        FragmentActivity activity = fragment.getActivity();
        // When the fragment has lost its activity, no rows are removed and no UI update is posted.
        if (activity == null) {
            return Unit.INSTANCE;
        }
        for (MediaFile file : deleted) {
            // Rows are removed one path at a time, so an empty list goes straight to the UI step.
            AppSettings.getMediaDao(activity).deleteByPath(file.path);
        }
        // Posted after the loop, so it runs once per batch, after every row has been removed.
        activity.runOnUiThread(new DispatchRunnable(15, fragment));
        return Unit.INSTANCE;
    }
}
