// Stand-in for the photo-filter library: an edge tint, a dark vignette whose corner shade is the
// given alpha (0-255). The context is part of the callers' signature; the shade is computed, so it
// is not read.
package subfilters;

import android.content.Context;

import imagefilters.PixelFilter;

public final class TintFilter implements PixelFilter {
    private final VignetteFilter vignette;

    public TintFilter(Context context, int alpha) {
        vignette = new VignetteFilter(alpha);
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        vignette.apply(pixels, width, height);
    }
}
