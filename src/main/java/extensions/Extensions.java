package extensions;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** Colour and drawable helpers. */
public final class Extensions {
    private Extensions() {
    }

    /** The drawable resId tinted with color. */
    public static Drawable getTintedDrawable(Resources resources, int resId, int color) {
        Drawable drawable = resources.getDrawable(resId, null).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /** Black or white, whichever reads better on color. */
    public static int getContrastColor(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5 ? Color.BLACK : Color.WHITE;
    }
}
