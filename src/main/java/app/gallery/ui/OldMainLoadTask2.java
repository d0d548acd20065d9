package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;

import extensions.AppSettings;

public final class OldMainLoadTask2 extends t7.i_2 implements s7.a_2 {
    public final OldMainActivity activity;

    public OldMainLoadTask2(OldMainActivity oldMainActivity) {
        super(0);
        this.activity = oldMainActivity;
    }

    @Override
    public final Object a() {
        OldMainActivity oldMainActivity = this.activity;
        // Both lists load only when hasPermission with code 1 passes. Otherwise primaryItems and
        // secondaryItems keep their previous values.
        if (AppSettings.hasPermission(oldMainActivity, 1)) {
            oldMainActivity.primaryItems = AppSettings.loadPrimaryItems(oldMainActivity);
            oldMainActivity.secondaryItems = AppSettings.loadSecondaryItems(oldMainActivity);
        }
        return h7.g_2.a;
    }
}
