package ui;

import android.app.Activity;

import com.google.android.material.appbar.MaterialToolbar;

/** Toolbar of a secondary screen: it shows the screen's title and its back arrow closes the screen. */
public final class ToolbarHelper {
    private ToolbarHelper() {
    }

    public static void updateToolbar(Activity activity, MaterialToolbar toolbar) {
        toolbar.setTitle(activity.getTitle());
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
    }
}
