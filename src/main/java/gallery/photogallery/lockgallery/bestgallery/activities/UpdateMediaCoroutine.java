package gallery.photogallery.lockgallery.bestgallery.activities;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b8.s0_2;
import b8.w_2;
import b8.y_2;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.util.ArrayList;

import t7.h_2;

import app.gallery.ui.GalleryAdapter;
import ui.MediaFile;

@m7.e_2(c = "gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity3$refreshMediaFiles$1$2", f = "TopMediaActivity3.kt", l = {}, m = "invokeSuspend")
public final class UpdateMediaCoroutine extends m7.g_2 implements s7.p_2 {
    public final TopMediaActivity3 activity;
    public final w_2 scope;

    public UpdateMediaCoroutine(TopMediaActivity3 topMediaActivity3, w_2 scope, k7.d_2<? super UpdateMediaCoroutine> continuation) {
        super(continuation);
        this.activity = topMediaActivity3;
        this.scope = scope;
    }

    @Override
    public final k7.d_2 a(k7.d_2 continuation) {
        return new UpdateMediaCoroutine(this.activity, this.scope, continuation);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        h7.g_2 unit = h7.g_2.a;
        ((UpdateMediaCoroutine) a((k7.d_2) continuation)).i(unit);
        return unit;
    }

    @Override
    public final Object i(Object obj) {
        y_2.J0(obj);
        TopMediaActivity3 activity = this.activity;
        if (activity.galleryAdapter != null) {
            ArrayList<MediaFile> arrayList = activity.mediaFiles;
            // The adapter gets the activity's list again and is then fully refreshed, not notified
            // per item.
            activity.galleryAdapter.items = arrayList;
            GalleryAdapter galleryAdapter = activity.galleryAdapter;
            galleryAdapter.f();
        } else {
            ((RecyclerView) activity.findViewById(R.id.hide_media_recycler_view)).setAdapter(activity.galleryAdapter = new GalleryAdapter(activity.mediaFiles));
        }
        GalleryAdapter galleryAdapter2 = activity.galleryAdapter;
        // 8 is View.GONE and 0 is View.VISIBLE: the empty placeholders hide only when an adapter
        // exists and its count is positive.
        int i = (galleryAdapter2 != null && galleryAdapter2.c() > 0) ? 8 : 0;
        ((TextView) activity.findViewById(R.id.hide_media_empty_text_placeholder)).setVisibility(i);
        ((ImageView) activity.findViewById(R.id.hide_media_empty_text_placeholder_icon)).setVisibility(i);
        // The count is taken after the adapter update, from the same list it shows.
        activity.mediaCount = activity.mediaFiles.size();
        // Cancel the scope the refresh ran in
        w_2 scope = this.scope;
        s0_2 job = scope.g().get(s0_2.b_2.a);
        // A scope without a job throws here, after the UI has already been updated.
        if (job == null) {
            throw new IllegalStateException(h_2.g(scope, "Scope cannot be cancelled because it does not have a job: ")
                    .toString());
        }
        job.z(null);
        return h7.g_2.a;
    }
}
