/*
 * Runs one of five small jobs chosen by taskId, casting three untyped slots to the types the
 * chosen branch expects. Tasks 1 and 2 forward a listener's index, and for events also its id, to
 * an EventDispatcher. Task 3 filters directories by search text into a shared ObjectRef and
 * refreshes OldMainActivity's grid. Any id outside 0 to 3 shows a bitmap in
 * TopPanoramaPhotoActivity's panorama view and sets up its listeners.
 */
package app.gallery;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.google.vr.sdk.widgets.pano.VrPanoramaView;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopPanoramaPhotoActivity;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;

import java.util.ArrayList;
import java.util.Collection;

import app.adapters.DirectoryAdapter;
import callbacks.ActivityClickListener;
import callbacks.DirectorySearchComparator;
import app.gallery.ui.PanoramaPhotoTapListener;
import collections.CollectionUtils;
import kotlinsupport.KotlinIntrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import models.Directory;
import playback.EventDispatcher;
import playback.Source;
import sqlite.Query;
import text.StringUtils;

public final class UiTaskRunnable implements Runnable {
    public final int taskId;
    public final Object first;
    public final Object second;
    public final Object third;

    public UiTaskRunnable(Object obj, Object obj2, Object obj3, int task) {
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
                EventDispatcher.Event event = (EventDispatcher.Event) third1;
                // Events carry both the listener's index and its id, while source-added notices in
                // task 2 carry only the index.
                dispatcher.dispatchEvent(info.index, info.id, event);
                return;
            case 2:
                EventDispatcher.ListenerInfo info2 = (EventDispatcher.ListenerInfo) first1;
                EventDispatcher dispatcher2 = (EventDispatcher) second1;
                Source.Key key = (Source.Key) third1;
                dispatcher2.dispatchSourceAdded(info2.index, key);
                return;
            case 3:
                String textToSearch = (String) first1;
                ObjectRef dirsToShow = (ObjectRef) second1;
                OldMainActivity this$0 = (OldMainActivity) third1;
                int state = OldMainActivity.ACTIVITY_STATE;
                KotlinIntrinsics.checkParameterNotNull(textToSearch, "$textToSearch");
                KotlinIntrinsics.checkParameterNotNull(dirsToShow, "$dirsToShow");
                KotlinIntrinsics.checkParameterNotNull(this$0, "this$0");
                // Empty text leaves the list in dirsToShow as it is, so every directory is shown.
                if (textToSearch.length() > 0) {
                    Iterable allDirs = (Iterable) dirsToShow.element;
                    ArrayList matches = new ArrayList<>();
                    for (Object dir : allDirs) {
                        // A directory stays when StringUtils.contains finds the text in its name;
                        // for example, "Screenshots" stays for "shot".
                        if (StringUtils.contains(((Directory) dir).name, textToSearch, true)) {
                            matches.add(dir);
                        }
                    }
                    // Matches are sorted by a comparator built from the text and stored back in
                    // the ObjectRef, which the later steps and any other holder of the reference
                    // read.
                    dirsToShow.element = CollectionUtils.toArrayList((Collection) CollectionUtils.sortedWith(matches, new DirectorySearchComparator<>(textToSearch)));
                }
                // setupAdapter receives the filtered list first. The grid adapter, if it is a
                // DirectoryAdapter, then gets the same list through updateDirs.
                OldMainActivity.setupAdapter(this$0, (ArrayList) dirsToShow.element, "", false, 4);
                RecyclerView.Adapter adapter2 = ((TopMyRecyclerView) this$0.findCachedViewById(R.id.directories_grid)).getAdapter();
                if (adapter2 instanceof DirectoryAdapter) {
                    containerFragment = (DirectoryAdapter) adapter2;
                }
                if (containerFragment != null) {
                    containerFragment.updateDirs((ArrayList) dirsToShow.element);
                    return;
                }
                return;
            default:
                TopPanoramaPhotoActivity this$02 = (TopPanoramaPhotoActivity) first1;
                Bitmap nonVrFallbackImage = (Bitmap) second1;
                VrPanoramaView.Options options = (VrPanoramaView.Options) third1;
                // Only the activity and the options are null-checked; the bitmap is passed to
                // loadImageFromBitmap as given.
                KotlinIntrinsics.checkParameterNotNull(this$02, "this$0");
                KotlinIntrinsics.checkParameterNotNull(options, "$options");
                VrPanoramaView vrPanoramaView = (VrPanoramaView) this$02.findCachedViewById(R.id.panorama_view);
                KotlinIntrinsics.checkExpressionNotNull(vrPanoramaView, "");
                // Visibility 0 is View.VISIBLE, so the view is shown before the image is loaded
                // into it.
                vrPanoramaView.setVisibility(0);
                vrPanoramaView.loadImageFromBitmap(nonVrFallbackImage, options);
                // Flinging and pure touch tracking are turned on, and the fullscreen, info,
                // transition and stereo-mode controls are all turned off.
                vrPanoramaView.setFlingingEnabled(true);
                vrPanoramaView.setPureTouchTracking(true);
                vrPanoramaView.setFullscreenButtonEnabled(false);
                vrPanoramaView.setInfoButtonEnabled(false);
                vrPanoramaView.setTransitionViewEnabled(false);
                vrPanoramaView.setStereoModeButtonEnabled(false);
                // Clicks go to an ActivityClickListener bound to the activity with argument 1, and
                // panorama events go to a PanoramaPhotoTapListener for the same activity.
                vrPanoramaView.setOnClickListener(new ActivityClickListener(this$02, 1));
                vrPanoramaView.setEventListener(new PanoramaPhotoTapListener(this$02));
                return;
        }
    }
}
