/*
 * Finishes a media refresh on the activity. It points the gallery adapter at the activity's
 * current list, or creates and attaches one, then shows the empty placeholder text and icon only
 * when there are no items. It records the count and cancels the scope it was given. a gives a copy
 * on a new continuation, invoke runs it at once, and i does the work. The scope must carry a Job;
 * otherwise i throws after the UI has already been updated.
 */
package gallery.photogallery.lockgallery.bestgallery.activities;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.util.ArrayList;

import t7.h_2;

import app.gallery.ui.GalleryAdapter;
import app.gallery.ui.GalleryFile;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity3$refreshMediaFiles$1$2", f = "TopMediaActivity3.kt", l = {}, m = "invokeSuspend")
public final class UpdateMediaCoroutine extends m7.g_2 implements Function2<Object, Object, Object> {
    public final TopMediaActivity3 activity;
    // Scope whose Job is cancelled once the UI update is done.
    public final CoroutineScope scope;

    public UpdateMediaCoroutine(TopMediaActivity3 topMediaActivity3, CoroutineScope scope, kotlin.coroutines.Continuation<? super UpdateMediaCoroutine> continuation) {
        super(continuation);
        this.activity = topMediaActivity3;
        this.scope = scope;
    }

    @Override
    public final kotlin.coroutines.Continuation a(kotlin.coroutines.Continuation continuation) {
        return new UpdateMediaCoroutine(this.activity, this.scope, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Unit unit = Unit.INSTANCE;
        ((UpdateMediaCoroutine) a((kotlin.coroutines.Continuation) continuation)).i(unit);
        return unit;
    }

    @Override
    public final Object i(Object obj) {
        ResultKt.throwOnFailure(obj);
        TopMediaActivity3 activity = this.activity;
        if (activity.galleryAdapter != null) {
            ArrayList<GalleryFile> arrayList = activity.mediaFiles;
            // Swaps in the list and then redraws every item, because which items changed is not
            // tracked.
            activity.galleryAdapter.galleryFiles = arrayList;
            GalleryAdapter galleryAdapter = activity.galleryAdapter;
            galleryAdapter.notifyDataSetChanged();
        } else {
            ((RecyclerView) activity.findViewById(R.id.hide_media_recycler_view)).setAdapter(activity.galleryAdapter = new GalleryAdapter(activity.mediaFiles));
        }
        GalleryAdapter galleryAdapter2 = activity.galleryAdapter;
        // 8 is View.GONE and 0 is View.VISIBLE. With 5 items the placeholder is hidden; with 0
        // items or no adapter it is shown.
        int i = (galleryAdapter2 != null && galleryAdapter2.getItemCount() > 0) ? 8 : 0;
        ((TextView) activity.findViewById(R.id.hide_media_empty_text_placeholder)).setVisibility(i);
        ((ImageView) activity.findViewById(R.id.hide_media_empty_text_placeholder_icon)).setVisibility(i);
        // Keeps mediaCount equal to the list size after each refresh.
        activity.mediaCount = activity.mediaFiles.size();
        // Cancel the scope the refresh ran in
        CoroutineScope scope = this.scope;
        // Looks up the scope's Job in its context; a scope without one cannot be cancelled, hence
        // the exception.
        Job job = (Job) scope.getCoroutineContext().get(Job.Key);
        if (job == null) {
            throw new IllegalStateException(h_2.g(scope, "Scope cannot be cancelled because it does not have a job: ")
                    .toString());
        }
        // A null cause cancels with the default cancellation exception.
        job.cancel(null);
        return Unit.INSTANCE;
    }
}
