/*
 * Long-click handler for a gallery row that opens the row's file through GalleryAdapter.openFile.
 */
package app.gallery.ui;

import android.view.View;

import runtime.KotlinIntrinsics;

public final class GalleryItemLongClickListener implements View.OnLongClickListener {
    public final GalleryAdapter adapter;
    public final GalleryAdapter.GalleryViewHolder holder;
    public final GalleryFile galleryFile;

    public GalleryItemLongClickListener(GalleryAdapter adapter, GalleryAdapter.GalleryViewHolder holder, GalleryFile galleryFile) {
        this.adapter = adapter;
        this.holder = holder;
        this.galleryFile = galleryFile;
    }
    /**
     * The null checks only guard the captured values; the adapter is not used further. Returning
     * true marks the long press as consumed, so Android does not also deliver a click for it.
     */
    @Override
    public final boolean onLongClick(View it) {
        KotlinIntrinsics.checkNotNullParameter(this.adapter, "this$0");
        GalleryAdapter.GalleryViewHolder holder = this.holder;
        KotlinIntrinsics.checkNotNullParameter(holder, "$holder");
        GalleryFile galleryFile = this.galleryFile;
        KotlinIntrinsics.checkNotNullParameter(galleryFile, "$galleryFile");
        GalleryAdapter.openFile(holder, galleryFile);
        return true;
    }
}
