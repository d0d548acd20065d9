package gallery.photogallery.lockgallery.bestgallery.library.recyclerviewfastscroller;

import android.content.Context;
import android.util.AttributeSet;

/** Fast scroller variant whose handle may be hidden (showHandle false); the handle fades after a scroll. */
public final class TopRecyclerViewFastScroller2 extends TopRecyclerViewFastScroller {
    public boolean showHandle = true;

    public TopRecyclerViewFastScroller2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
