/*
 * Adapts the activity's back-press handling to a no-argument Kotlin function: invoke calls
 * onBackPressed on the stored activity and returns Unit, because Function0 must return a value.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackPressAction extends Lambda implements Function0 {
    public final TopMediaRecentActivity activity;

    @Override
    public Object invoke() {
        activity.onBackPressed();
        return Unit.INSTANCE;
    }

    public BackPressAction(TopMediaRecentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
