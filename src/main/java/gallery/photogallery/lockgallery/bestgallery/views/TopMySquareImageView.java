/*
 * An image view that measures both sides from one spec, so it comes out square.
 */
package gallery.photogallery.lockgallery.bestgallery.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.LinkedHashMap;

public final class TopMySquareImageView extends AppCompatImageView {
    public boolean horizontalScrolling;

    public TopMySquareImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new LinkedHashMap<>();
    }

    // Measures with a single spec for both sides so the view stays square
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // By default the width spec sets both sides. With horizontalScrolling set, the height spec
        // is used, so the side length follows the height the parent offers. The setter does not
        // request a new layout, so a change shows up on the next measure pass.
        if (this.horizontalScrolling) {
            widthMeasureSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public final void setHorizontalScrolling(boolean horizontalScrolling) {
        this.horizontalScrolling = horizontalScrolling;
    }
}
