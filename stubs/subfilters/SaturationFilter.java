// Stand-in for the photo-filter library: changes colour saturation by a level in percent
// (0 keeps the image, -100 or less gives grey, above 0 makes colours stronger).
package subfilters;

import imagefilters.PixelFilter;

public final class SaturationFilter implements PixelFilter {
    private final float factor;

    public SaturationFilter(float level) {
        factor = Math.max(0f, 1f + level / 100f);
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;
            // Each channel moves from the pixel's luma by the factor.
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            pixels[i] = (p & 0xFF000000)
                    | (PixelFilter.clamp(grey + (r - grey) * factor) << 16)
                    | (PixelFilter.clamp(grey + (g - grey) * factor) << 8)
                    | PixelFilter.clamp(grey + (b - grey) * factor);
        }
    }
}
