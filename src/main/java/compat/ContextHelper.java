package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Stands for androidx.core.content.ContextCompat: LOCK = its lock object, DrawableHelper and
 * DrawableLoader.getDrawable = ContextCompat.getDrawable. Members only hand on to ContextCompat.
 */
public final class ContextHelper {
    /** ContextCompat's lock (private there); callers only read it. */
    public static final Object LOCK = new Object();

    /** ContextCompat.getDrawable. */
    public static final class DrawableHelper {
        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }

    /** ContextCompat.getDrawable. */
    public static final class DrawableLoader {
        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
