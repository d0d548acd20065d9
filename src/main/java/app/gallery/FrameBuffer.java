package app.gallery;

/**
 * State of a library job merged into app.gallery.SwitchRunnable (case 0): a loading flag and one
 * ready flag per frame. The reset clears the loading flag and marks every frame not ready. Only
 * that branch reads it; the app never creates one.
 */
public final class FrameBuffer {
    public boolean isLoading;
    public final Flags flags;

    public FrameBuffer(int frameCount) {
        flags = new Flags(frameCount);
    }

    /** One ready flag per frame, and whether the set was reset as a whole. */
    public static final class Flags {
        public final boolean[] values;
        public boolean complete;

        public Flags(int count) {
            values = new boolean[count];
        }
    }
}
