/*
 * Receives a chosen path, stores it as the last path in the settings, and then reloads the
 * directory list on a background thread through OldMainMediaLoader.
 */
package app.gallery.ui;

import extensions.AppSettings;
import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;
import helpers.Config;
import helpers.TaskRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OldMainPathAction extends Lambda implements Function1 {
    public final OldMainActivity activity;

    public OldMainPathAction(OldMainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        t7.h_2.e(obj, "it");
        // An argument that is not a String fails this cast with ClassCastException.
        String str = (String) obj;

        Config preferences = AppSettings.getConfig(activity);
        preferences.setLastPath(str);

        TaskRunner.runInBackground(new OldMainMediaLoader(activity));

        return Unit.INSTANCE;
    }
}
