/*
 * Runs one of several small jobs chosen by taskId, reading its inputs from three untyped slots
 * that must hold the types the chosen branch casts them to. Task 1 asks an EventDispatcher to
 * report a removed source for a listener's index. Any id other than 0 or 1 filters directories by
 * search text, stores the result in a shared ObjectRef, and hands it to a MainActionHandler and
 * its grid adapter.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;

import java.util.ArrayList;
import java.util.Collection;

import app.adapters.DirectoryAdapter;
import collections.CollectionUtils;
import callbacks.DirectorySearchComparator;
import search.ui.MainActionHandler;
import kotlinsupport.KotlinIntrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import models.Directory;
import playback.EventDispatcher;
import playback.Source;
import sqlite.Query;
import text.StringUtils;

public final class FilterTaskRunnable implements Runnable {
    /**
     * The values 0 and 1 select their own branches; every other value runs the directory search.
     */
    public final int taskId;
    public final Object first;
    public final Object second;
    public final Object third;

    public FilterTaskRunnable(Object obj, Object obj2, Object obj3, int task) {
        this.taskId = task;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int task = this.taskId;
        DirectoryAdapter containerFragment = null;
        Object third1 = this.third;
        Object second1 = this.second;
        Object first1 = this.first;
        switch (task) {
            case 0:
                InterceptingDatabase database = (InterceptingDatabase) first1;
                Query query = (Query) second1;
                SelectionCallbacks callbacks = (SelectionCallbacks) third1;
                database.getClass();
                query.getSql();
                callbacks.getClass();
                throw null;
            case 1:
                EventDispatcher.ListenerInfo info = (EventDispatcher.ListenerInfo) first1;
                EventDispatcher dispatcher = (EventDispatcher) second1;
                Source.Key key = (Source.Key) third1;
                dispatcher.dispatchSourceRemoved(info.index, key);
                return;
            default:
                String textToSearch = (String) first1;
                ObjectRef dirsToShow = (ObjectRef) second1;
                MainActionHandler mainActionHandler = (MainActionHandler) third1;
                int state = MainActionHandler.HANDLER_STATE;
                KotlinIntrinsics.checkParameterNotNull(textToSearch, "$textToSearch");
                KotlinIntrinsics.checkParameterNotNull(dirsToShow, "$dirsToShow");
                KotlinIntrinsics.checkParameterNotNull(mainActionHandler, "this$0");
                // Empty search text skips filtering, so the unfiltered list already held in
                // dirsToShow is shown.
                if (textToSearch.length() > 0) {
                    Iterable allDirs = (Iterable) dirsToShow.element;
                    ArrayList matches = new ArrayList<>();
                    for (Object dir : allDirs) {
                        // Keeps a directory when StringUtils.contains finds the text in its name.
                        // With the text "shot", a directory named "Screenshots" is kept and
                        // "Downloads" is dropped.
                        if (StringUtils.contains(((Directory) dir).name, textToSearch, true)) {
                            matches.add(dir);
                        }
                    }
                    // The matches are sorted by a comparator built from the same text and written
                    // back into the ObjectRef, so anything holding that reference sees the
                    // filtered list.
                    dirsToShow.element = CollectionUtils.toArrayList((Collection) CollectionUtils.sortedWith(matches, new DirectorySearchComparator<>(textToSearch)));
                }
                mainActionHandler.showDirectories((ArrayList) dirsToShow.element);
                // The grid's adapter is updated only when it is a DirectoryAdapter; otherwise
                // showDirectories is the only update.
                RecyclerView.Adapter adapter = ((TopMyRecyclerView) mainActionHandler.findCachedViewById(R.id.directories_fragment_grid)).getAdapter();
                if (adapter instanceof DirectoryAdapter) {
                    containerFragment = (DirectoryAdapter) adapter;
                }
                if (containerFragment != null) {
                    containerFragment.updateDirs((ArrayList) dirsToShow.element);
                    return;
                }
                return;
        }
    }
}
