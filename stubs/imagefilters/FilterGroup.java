// Stand-in for the photo-filter library: a named list of filter steps run in order on a bitmap.
package imagefilters;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class FilterGroup {
    public String title;
    public final List<PixelFilter> filters = new ArrayList<>();

    public FilterGroup() {
    }

    public FilterGroup(String title) {
        this.title = title;
    }

    // Returns a filtered copy of the bitmap (the bitmap itself when there are no steps); the
    // given bitmap is not changed, so it may be immutable.
    public Bitmap apply(Bitmap bitmap) {
        if (filters.isEmpty()) {
            return bitmap;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (result == null) {
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (PixelFilter filter : filters) {
            filter.apply(pixels, width, height);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
