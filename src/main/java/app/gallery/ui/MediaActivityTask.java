/*
 * No-argument Kotlin function that calls FileActions.runWithAccessCheck for the activity, passing
 * a MediaActivityCallback bound to that same activity.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;

import extensions.FileActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaActivityTask extends Lambda implements Function0 {
    public final TopMediaActivity activity;

    public MediaActivityTask(TopMediaActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        TopMediaActivity activity = this.activity;
        // A new callback is created on each invoke.
        FileActions.runWithAccessCheck(activity, new MediaActivityCallback(activity));
        return Unit.INSTANCE;
    }
}
