package app.gallery.ui;

/**
 * Stateless task whose a does no work. Share INSTANCE instead of creating new ones.
 */
public final class NoOpTask extends t7.i_2 implements s7.a_2 {

    public static final NoOpTask INSTANCE = new NoOpTask();

    public NoOpTask() {
        super(0);
    }

    @Override
    public final Object a() {
        return h7.g_2.a;
    }
}
