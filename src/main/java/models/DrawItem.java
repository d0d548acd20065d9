package models;

/** Paint of one stroke on the editor canvas: colour and width. */
public final class DrawItem {
    public final int color;
    public final float strokeWidth;

    public DrawItem(int color, float strokeWidth) {
        this.color = color;
        this.strokeWidth = strokeWidth;
    }
}
