package gallery.photogallery.lockgallery.bestgallery.activities;

import app.gallery.ui.BaseActivity;

/**
 * The settings screen under the name its toolbar, options, clear-cache and privacy-policy
 * listeners use (SettingsClickListener, SettingsSecondaryClickListener, ClearCacheTask,
 * DispatchRunnable kind 9). TopSettingsActivity is that screen and has this type.
 */
public abstract class TopSettingsActivity2 extends BaseActivity {
    public static final int companionMarker = 0;
}
