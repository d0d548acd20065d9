package w;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Stands for androidx.core.content.ContextCompat under its R8 name: a = its lock object and
 * checkSelfPermission, c.b = getDrawable. Members only hand on to ContextCompat.
 */
public final class a_2 {
    /** ContextCompat's lock (private there); callers only read it. */
    public static final Object a = new Object();

    /** ContextCompat.checkSelfPermission. */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** ContextCompat's drawable helper. */
    public static final class c {
        /** ContextCompat.getDrawable. */
        public static Drawable b(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
