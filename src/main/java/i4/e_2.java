package i4;

/**
 * Minimal mapping for ExoPlayer's listener holder (util.ListenerSet.ListenerHolder in 2.19.1),
 * which is package-private there and has no public equivalent. Only the R8-merged library branch
 * of app.gallery.ActivityUpdateTask names it; the app itself never creates one.
 */
public final class e_2 {
    /** The holder: b = its listener, c = released. */
    public static final class b_2 {
        public Object b;
        public boolean c;
    }
}
