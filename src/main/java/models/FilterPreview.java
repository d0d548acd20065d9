package models;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicReference;

import imagefilters.FilterGroup;

/** One filter of the editor's filter row: its filter group and the preview bitmap shown for it. */
public final class FilterPreview {
    public Bitmap bitmap;
    public final FilterGroup group;
    /** The editor's source bitmap once loaded (BitmapLoadTask). */
    public final AtomicReference<Bitmap> bitmapHolder = new AtomicReference<>();

    public FilterPreview(Bitmap bitmap, FilterGroup group) {
        this.bitmap = bitmap;
        this.group = group;
    }
}
