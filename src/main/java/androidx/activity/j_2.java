package androidx.activity;

import android.content.Context;

import androidx.core.content.ContextCompat;

import gallery.photogallery.lockgallery.bestgallery.R;

/**
 * Not an androidx API: the app's small static helpers that R8 merged into this package under one
 * name (it is also the empty base class of app.io.ReaderBase). A = the theme colour, B = the text
 * colour, s = kotlin's compareValues.
 */
public class j_2 {
    /** The app's theme (primary) colour. */
    public static int A(Context context) {
        return ContextCompat.getColor(context, R.color.theme_color);
    }

    /** The app's text colour. */
    public static int B(Context context) {
        return ContextCompat.getColor(context, R.color.text_color);
    }

    /** kotlin.comparisons.compareValues. */
    public static int s(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
