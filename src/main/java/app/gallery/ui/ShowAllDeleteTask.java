/*
 * Acts on a Boolean answer for the show-all viewer: true calls deleteConfirmed on the activity,
 * and false closes the activity.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowAllDeleteTask extends Lambda implements Function1 {
    public final TopViewPagerShowAllActivity activity;

    public ShowAllDeleteTask(TopViewPagerShowAllActivity topViewPagerShowAllActivity) {
        super(1);
        this.activity = topViewPagerShowAllActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The two outcomes are exclusive: finish is called only on false, and deleteConfirmed only
        // on true.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        TopViewPagerShowAllActivity topViewPagerShowAllActivity = this.activity;
        if (booleanValue) {
            int marker = TopViewPagerShowAllActivity.companionMarker;
            topViewPagerShowAllActivity.deleteConfirmed();
        } else {
            topViewPagerShowAllActivity.finish();
        }
        return Unit.INSTANCE;
    }
}
