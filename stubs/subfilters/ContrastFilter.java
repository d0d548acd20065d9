// Stand-in for the photo-filter library: scales each colour channel away from mid grey (1 keeps
// the image, above 1 adds contrast, below 1 removes it).
package subfilters;

import imagefilters.PixelFilter;

public final class ContrastFilter implements PixelFilter {
    private final int[] table = new int[256];

    public ContrastFilter(float contrast) {
        for (int i = 0; i < 256; i++) {
            table[i] = PixelFilter.clamp((i - 128) * contrast + 128);
        }
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        PixelFilter.applyTables(pixels, table, table, table);
    }
}
