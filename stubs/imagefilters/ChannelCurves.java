// Stand-in for the photo-filter library: tone curves for all channels together (rgb) and for red,
// green and blue, in that argument order. A null curve leaves its channel as it is. Each channel
// goes through the rgb curve first, then through its own curve.
package imagefilters;

public final class ChannelCurves implements PixelFilter {
    private final int[] red;
    private final int[] green;
    private final int[] blue;

    public ChannelCurves(CurvePoint[] rgb, CurvePoint[] red, CurvePoint[] green, CurvePoint[] blue) {
        int[] all = table(rgb);
        this.red = compose(all, table(red));
        this.green = compose(all, table(green));
        this.blue = compose(all, table(blue));
    }

    @Override
    public void apply(int[] pixels, int width, int height) {
        PixelFilter.applyTables(pixels, red, green, blue);
    }

    private static int[] compose(int[] first, int[] second) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = second[first[i]];
        }
        return table;
    }

    // Samples the curve through the points (sorted by x) at 0..255 with monotone cubic
    // interpolation, so the curve does not overshoot between points; outside the points it is flat.
    static int[] table(CurvePoint[] points) {
        int[] table = new int[256];
        if (points == null || points.length == 0) {
            for (int i = 0; i < 256; i++) {
                table[i] = i;
            }
            return table;
        }
        CurvePoint[] p = points.clone();
        java.util.Arrays.sort(p, (a, b) -> Float.compare(a.x, b.x));
        int n = p.length;
        float[] slope = new float[Math.max(n - 1, 0)];
        for (int k = 0; k < n - 1; k++) {
            float dx = p[k + 1].x - p[k].x;
            slope[k] = dx == 0f ? 0f : (p[k + 1].y - p[k].y) / dx;
        }
        float[] tangent = new float[n];
        for (int k = 0; k < n; k++) {
            if (k == 0) {
                tangent[k] = n > 1 ? slope[0] : 0f;
            } else if (k == n - 1) {
                tangent[k] = slope[n - 2];
            } else if (slope[k - 1] * slope[k] <= 0f) {
                tangent[k] = 0f;
            } else {
                tangent[k] = (slope[k - 1] + slope[k]) / 2f;
            }
        }
        // Fritsch-Carlson limit keeps each piece monotone.
        for (int k = 0; k < n - 1; k++) {
            if (slope[k] == 0f) {
                tangent[k] = 0f;
                tangent[k + 1] = 0f;
                continue;
            }
            float a = tangent[k] / slope[k];
            float b = tangent[k + 1] / slope[k];
            float s = a * a + b * b;
            if (s > 9f) {
                float t = 3f / (float) Math.sqrt(s);
                tangent[k] = t * a * slope[k];
                tangent[k + 1] = t * b * slope[k];
            }
        }
        int k = 0;
        for (int i = 0; i < 256; i++) {
            float value;
            if (i <= p[0].x) {
                value = p[0].y;
            } else if (i >= p[n - 1].x) {
                value = p[n - 1].y;
            } else {
                while (i > p[k + 1].x) {
                    k++;
                }
                float h = p[k + 1].x - p[k].x;
                float t = (i - p[k].x) / h;
                float t2 = t * t;
                float t3 = t2 * t;
                value = (2 * t3 - 3 * t2 + 1) * p[k].y + (t3 - 2 * t2 + t) * h * tangent[k]
                        + (-2 * t3 + 3 * t2) * p[k + 1].y + (t3 - t2) * h * tangent[k + 1];
            }
            table[i] = PixelFilter.clamp(value);
        }
        return table;
    }
}
