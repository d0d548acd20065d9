/*
 * Shows the privacy policy layout and hands the toolbar's back arrow to a MenuClickListener built
 * with index 6 and this activity.
 */
package gallery.photogallery.lockgallery.bestgallery.activities;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;

import app.gallery.ui.BaseActivity;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.util.LinkedHashMap;

import app.gallery.ui.MenuClickListener;

public final class TopPrivacyPolicyActivity extends BaseActivity {
    private final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the toolbar lookup returns null.
        this.setContentView(R.layout.activity_privacy_policy);
        View toolbarView = this.findViewById(R.id.privacy_policy_toolbar);
        MaterialToolbar toolbar = (MaterialToolbar) toolbarView;
        toolbar.setNavigationOnClickListener(new MenuClickListener(6, this));
    }

    public TopPrivacyPolicyActivity() {
    }
}
