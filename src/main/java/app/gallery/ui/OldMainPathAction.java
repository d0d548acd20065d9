package app.gallery.ui;

import extensions.AppSettings;
import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;
import helpers.Config;
import helpers.TaskRunner;

/**
 * Stores the chosen path as the last path, then reloads the directory list through
 * OldMainMediaLoader.
 */
public final class OldMainPathAction extends t7.i_2 implements s7.l_2 {
    public final OldMainActivity activity;

    public OldMainPathAction(OldMainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object c(Object obj) {
        t7.h_2.e(obj, "it");
        String str = (String) obj;

        Config preferences = AppSettings.getConfig(activity);
        preferences.setLastPath(str);

        TaskRunner.runInBackground(new OldMainMediaLoader(activity));

        return h7.g_2.a;
    }
}
