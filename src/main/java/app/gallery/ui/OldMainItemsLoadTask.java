/*
 * Reloads the old main screen's two item lists from the AppSettings loaders into fields on the
 * activity. This is a no-argument task that returns Unit and draws nothing, so showing the new
 * lists is left to other code.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;

import extensions.AppSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OldMainItemsLoadTask extends Lambda implements Function0 {
    public final OldMainActivity activity;

    public OldMainItemsLoadTask(OldMainActivity oldMainActivity) {
        super(0);
        this.activity = oldMainActivity;
    }

    @Override
    public final Object invoke() {
        OldMainActivity oldMainActivity = this.activity;
        // Both lists load only when hasPermission with code 1 passes. Otherwise primaryItems and
        // secondaryItems keep their previous values.
        if (AppSettings.hasPermission(oldMainActivity, 1)) {
            oldMainActivity.primaryItems = AppSettings.loadPrimaryItems(oldMainActivity);
            // If loadPrimaryItems throws, this line never runs and secondaryItems keeps its old
            // value.
            oldMainActivity.secondaryItems = AppSettings.loadSecondaryItems(oldMainActivity);
        }
        return Unit.INSTANCE;
    }
}
