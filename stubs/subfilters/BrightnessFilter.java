// Stand-in for the photo-filter library: adds a value (-255..255) to each colour channel.
package subfilters;

import imagefilters.PixelFilter;

public final class BrightnessFilter implements PixelFilter {
    private final int[] table = new int[256];

    public BrightnessFilter(int brightness) {
        for (int i = 0; i < 256; i++) {
            table[i] = PixelFilter.clamp(i + brightness);
        }
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        PixelFilter.applyTables(pixels, table, table, table);
    }
}
