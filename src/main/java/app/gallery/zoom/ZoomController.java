package app.gallery.zoom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.OverScroller;

/**
 * Fling state of a zoomable view (SwitchRunnable case 9): the scroller that runs the fling and the
 * handler its steps are posted to; once the fling has finished, pending steps are dropped.
 */
public final class ZoomController {
    public final OverScroller scroller;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ZoomController(Context context) {
        scroller = new OverScroller(context);
    }
}
