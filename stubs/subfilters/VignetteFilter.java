// Stand-in for the photo-filter library: darkens the edges of the image. The shade starts halfway
// from the centre to the corners and grows to the given alpha (0-255) at the corners.
package subfilters;

import imagefilters.PixelFilter;

public final class VignetteFilter implements PixelFilter {
    // Corner shade of the no-argument vignette.
    private static final int DEFAULT_ALPHA = 100;

    private final float strength;

    public VignetteFilter() {
        this(DEFAULT_ALPHA);
    }

    public VignetteFilter(int alpha) {
        strength = Math.max(0, Math.min(255, alpha)) / 255f;
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        float cx = width / 2f;
        float cy = height / 2f;
        float radius = (float) Math.sqrt(cx * cx + cy * cy);
        if (radius == 0f) {
            return;
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = x + 0.5f - cx;
                float dy = y + 0.5f - cy;
                float d = (float) Math.sqrt(dx * dx + dy * dy) / radius;
                if (d <= 0.5f) {
                    continue;
                }
                // Smooth step from 0 at half the radius to 1 at the corners.
                float t = Math.min(1f, (d - 0.5f) / 0.5f);
                float keep = 1f - strength * t * t * (3f - 2f * t);
                int i = y * width + x;
                int p = pixels[i];
                pixels[i] = (p & 0xFF000000)
                        | (Math.round(((p >> 16) & 0xFF) * keep) << 16)
                        | (Math.round(((p >> 8) & 0xFF) * keep) << 8)
                        | Math.round((p & 0xFF) * keep);
            }
        }
    }
}
