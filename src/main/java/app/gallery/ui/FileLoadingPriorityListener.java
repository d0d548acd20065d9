/*
 * Runs as the one-argument callback of a priority picker. The chosen value is written under the
 * "file_loading_priority" key with apply(), which commits to memory at once and to disk in the
 * background. The settings label is then reset from getFileLoadingPriorityText, so it is updated
 * after the new value is stored.
 */
package app.gallery.ui;

import android.widget.TextView;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity;

import helpers.Config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Stores the picked file-loading priority and refreshes its label on TopSettingsActivity.
public final class FileLoadingPriorityListener extends Lambda implements Function1 {
    public final TopSettingsActivity activity;

    public FileLoadingPriorityListener(TopSettingsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object it) {
        t7.h_2.e(it, "it");
        TopSettingsActivity activity = this.activity;
        Config preferences = extensions.AppSettings.getConfig(activity);
        // The argument must be an Integer; anything else fails this cast with ClassCastException
        // before any preference is written.
        int intValue = (Integer) it;
        preferences.prefs.edit().putInt("file_loading_priority", intValue).apply();
        ((TextView) activity.findCachedViewById(R.id.settings_file_loading_priority)).setText(activity.getFileLoadingPriorityText());
        return Unit.INSTANCE;
    }
}
