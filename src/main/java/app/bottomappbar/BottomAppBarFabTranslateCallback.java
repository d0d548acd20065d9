/*
 * A FloatingActionButton callback that, when a() receives the button, moves it horizontally by
 * whatever bar.x returns for the stored translationX rather than by the raw value. It then hands a
 * newly built nested callback, together with true, to the button's n method.
 */
package app.bottomappbar;


public final class BottomAppBarFabTranslateCallback extends FloatingActionButton.a_2 {
    public final BottomAppBar bottomAppBar;
    public final int translationX;

    public BottomAppBarFabTranslateCallback(BottomAppBar bar, int translationX) {
        bottomAppBar = bar;
        this.translationX = translationX;
    }

    @Override
    public void a(FloatingActionButton fab) {
        fab.setTranslationX(bottomAppBar.x(translationX));

        FloatingActionButton.a_2 l = new FloatingActionButton.a_2() {
            @Override
            public void b() {
                BottomAppBar bar = bottomAppBar;
                int classInit = BottomAppBar.f0;
                bar.getClass();
            }
        };
        fab.n(l, true);
    }
}
