package ui;

import android.app.Activity;

import com.google.android.material.appbar.MaterialToolbar;

/** Toolbar of a secondary screen: its back arrow closes the screen (the screen sets its own title). */
public final class ToolbarHelper {
    private ToolbarHelper() {
    }

    public static void updateToolbar(Activity activity, MaterialToolbar toolbar) {
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
    }
}
