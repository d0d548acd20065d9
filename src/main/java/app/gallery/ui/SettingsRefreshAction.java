/*
 * A zero-argument action that, when invoked, calls TopSettingsActivity's refreshSettings and
 * returns Unit, so the refresh can be passed around as a deferred callback.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsRefreshAction extends Lambda implements Function0 {
    public final TopSettingsActivity this$0;

    public SettingsRefreshAction(TopSettingsActivity this$0) {
        super(0);
        this.this$0 = this$0;
    }

    @Override
    public final Object invoke() {
        this.this$0.refreshSettings();
        return Unit.INSTANCE;
    }
}
