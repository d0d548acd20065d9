package app.gallery.ui;

/**
 * Does nothing when invoked. The shared INSTANCE spares new allocations.
 */
public final class NoOpAction2 extends t7.i_2 implements s7.a_2 {
    public static final NoOpAction2 INSTANCE = new NoOpAction2();

    public NoOpAction2() {
        super(0);
    }

    @Override
    public final Object a() {
        return h7.g_2.a;
    }
}
