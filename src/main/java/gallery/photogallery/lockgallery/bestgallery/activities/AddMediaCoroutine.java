/*
 * Appends one media file to the activity's list and shows it in the gallery grid. The first time,
 * it creates the adapter and attaches it. a builds a fresh copy bound to the given continuation,
 * invoke runs that copy's i at once, and i does the work. The same mediaFiles list is read when
 * the adapter is made, so adding first and then building or notifying keeps the grid in step with
 * the list.
 */
package gallery.photogallery.lockgallery.bestgallery.activities;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.util.ArrayList;

import app.gallery.ui.GalleryAdapter;
import app.gallery.ui.GalleryFile;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity3$refreshMediaFiles$1$1$1", f = "TopMediaActivity3.kt", l = {}, m = "invokeSuspend")
public final class AddMediaCoroutine extends m7.g_2 implements Function2<Object, Object, Object> {
    // The activity whose list, adapter and recycler view are changed.
    public final TopMediaActivity3 activity;
    public final GalleryFile mediaFile;

    public AddMediaCoroutine(TopMediaActivity3 activity, GalleryFile mediaFile, kotlin.coroutines.Continuation<? super AddMediaCoroutine> continuation) {
        super(continuation);
        this.activity = activity;
        this.mediaFile = mediaFile;
    }

    @Override
    public final kotlin.coroutines.Continuation a(kotlin.coroutines.Continuation continuation) {
        return new AddMediaCoroutine(this.activity, this.mediaFile, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Unit unit = Unit.INSTANCE;
        ((AddMediaCoroutine) a((kotlin.coroutines.Continuation) continuation)).i(unit);
        return unit;
    }

    @Override
    public final Object i(Object obj) {
        // Rethrows if the resumed result is a failure, before the list is touched.
        ResultKt.throwOnFailure(obj);
        TopMediaActivity3 activity = this.activity;
        // The item goes into the list before the adapter is built or notified, so the grid already
        // finds it there when it reads the list.
        activity.mediaFiles.add(this.mediaFile);
        RecyclerView.Adapter adapter = activity.galleryAdapter;
        ArrayList<GalleryFile> arrayList = activity.mediaFiles;
        // With no adapter yet, one is made from the list, which already holds the new item, so no
        // insert notice is needed. Otherwise only the last slot is announced: a list grown from 3
        // to 4 items reports index 3.
        if (adapter == null) {
            ((RecyclerView) activity.findViewById(R.id.hide_media_recycler_view)).setAdapter(activity.galleryAdapter = new GalleryAdapter(arrayList));
        } else {
            // Notify the adapter about the item appended at the last index
            adapter.notifyItemInserted(kotlin.collections.CollectionsKt.getLastIndex(arrayList));
        }
        return Unit.INSTANCE;
    }
}
