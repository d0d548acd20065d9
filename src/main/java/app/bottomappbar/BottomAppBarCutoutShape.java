/*
 * Holds the cutout dimensions for a bottom bar edge as five public floats; it overrides nothing,
 * so EdgeTreatment's own edge drawing applies.
 */
package app.bottomappbar;

import com.google.android.material.shape.EdgeTreatment;

public final class BottomAppBarCutoutShape extends EdgeTreatment implements Cloneable {
    public float cutoutCornerSize;
    public float cutoutHeight;
    public float cutoutMargin;
    public float cutoutRadius;
    public float cutoutWidth;

    public BottomAppBarCutoutShape() {
    }

}
