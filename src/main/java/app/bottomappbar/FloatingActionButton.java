package app.bottomappbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stands for com.google.android.material.floatingactionbutton.FloatingActionButton, with the short
 * names that BottomAppBarFabTranslateCallback uses: n(listener, fromUser) is show(listener) and a_2
 * the visibility listener, whose a(fab) is onHidden and b() onShown.
 */
public class FloatingActionButton extends com.google.android.material.floatingactionbutton.FloatingActionButton {
    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void n(a_2 listener, boolean fromUser) {
        show(listener);
    }

    public abstract static class a_2 extends OnVisibilityChangedListener {
        public void a(FloatingActionButton fab) {
        }

        public void b() {
        }

        @Override
        public void onShown(com.google.android.material.floatingactionbutton.FloatingActionButton fab) {
            b();
        }

        @Override
        public void onHidden(com.google.android.material.floatingactionbutton.FloatingActionButton fab) {
            a((FloatingActionButton) fab);
        }
    }
}
