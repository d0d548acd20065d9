package gallery.photogallery.lockgallery.bestgallery.activities;

import android.os.Bundle;

import androidx.activity.DispatchRunnable;

import com.google.android.material.appbar.MaterialToolbar;

import gallery.photogallery.lockgallery.bestgallery.R;

import app.gallery.ui.BaseActivity;
import app.gallery.ui.SettingsClickListener;
import app.gallery.ui.SettingsSecondaryClickListener;

/**
 * Second settings screen: cache size and clearing, the settings action and the privacy policy.
 */
public final class TopSettingsActivity2 extends BaseActivity {
    public static final int companionMarker = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings2);
        // DispatchRunnable kind 9 writes the cache size into settings_clear_cache_size.
        new DispatchRunnable(9, this).run();
        findViewById(R.id.settings_privacy_policy_holder).setOnClickListener(new SettingsClickListener(this, 0));
        ((MaterialToolbar) findViewById(R.id.settings_toolbar)).setNavigationOnClickListener(new SettingsClickListener(this, 1));
        findViewById(R.id.settings_options_holder).setOnClickListener(new SettingsSecondaryClickListener(this, 0));
        findViewById(R.id.settings_clear_cache_holder).setOnClickListener(new SettingsSecondaryClickListener(this, 1));
    }
}
