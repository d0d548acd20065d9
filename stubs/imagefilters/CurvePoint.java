// Stand-in for the photo-filter library: one control point of a tone curve, input x to output y,
// both on the 0-255 scale.
package imagefilters;

public final class CurvePoint {
    public final float x;
    public final float y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
