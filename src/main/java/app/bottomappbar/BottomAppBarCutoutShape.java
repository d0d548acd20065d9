package app.bottomappbar;

import j5.e_2;

/**
 * Plain float fields that stay 0 until set. The constructor assigns nothing.
 */
public final class BottomAppBarCutoutShape extends e_2 implements Cloneable {
    public float cutoutCornerSize;
    public float cutoutHeight;
    public float cutoutMargin;
    public float cutoutRadius;
    public float cutoutWidth;

    public BottomAppBarCutoutShape() {
    }

}
