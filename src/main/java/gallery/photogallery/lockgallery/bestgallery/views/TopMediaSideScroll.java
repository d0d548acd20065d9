package gallery.photogallery.lockgallery.bestgallery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Side strip of the viewer whose info text (slideInfoView) fades out after a slide. */
public final class TopMediaSideScroll extends RelativeLayout {
    public TextView slideInfoView;

    public TopMediaSideScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the text view that shows the slide's value. */
    public final void initialize(TextView slideInfoView) {
        this.slideInfoView = slideInfoView;
    }
}
