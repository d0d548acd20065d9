package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity;

/**
 * Only calls refreshSettings on the activity given at construction.
 */
public final class SettingsRefreshAction extends t7.i_2 implements s7.a_2 {
    public final TopSettingsActivity this$0;

    public SettingsRefreshAction(TopSettingsActivity this$0) {
        super(0);
        this.this$0 = this$0;
    }

    @Override
    public final Object a() {
        this.this$0.refreshSettings();
        return h7.g_2.a;
    }
}
