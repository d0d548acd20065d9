// Stand-in for the photo-filter library: the common type of the steps a FilterGroup runs.
// A step changes ARGB pixels (row by row, width x height) in place.
package imagefilters;

public interface PixelFilter {
    void apply(int[] pixels, int width, int height);

    // Maps each colour channel through its 256-entry table; alpha stays.
    static void applyTables(int[] pixels, int[] red, int[] green, int[] blue) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF000000) | (red[(p >> 16) & 0xFF] << 16) | (green[(p >> 8) & 0xFF] << 8) | blue[p & 0xFF];
        }
    }

    static int clamp(float value) {
        return value < 0f ? 0 : value > 255f ? 255 : Math.round(value);
    }
}
