/*
 * A click listener for TopViewPagerRecentActivity with two actions chosen by actionId. The value 0
 * runs a delete task when a current medium exists. Any other value rotates the current image. When
 * the path needs write permission, the rotation goes through handlePathAccess with a
 * RecentPositionCallback; otherwise it rotates and refreshes at once.
 */
package app.gallery.ui;

import android.view.View;
import extensions.FileUtils;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;
import search.ui.ImageEditor;

public final class RecentActivityMenuClickListener implements View.OnClickListener {
    public final int actionId;
    public final TopViewPagerRecentActivity $this_addListeners$inlined;

    public RecentActivityMenuClickListener(TopViewPagerRecentActivity activity, int actionId) {
        this.actionId = actionId;
        this.$this_addListeners$inlined = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TopViewPagerRecentActivity activity = this.$this_addListeners$inlined;
        switch (this.actionId) {
            case 0:
                // With no current medium, the delete click does nothing.
                if (activity.getCurrentMedium() != null) {
                    new TopViewPagerRecentDeleteTask(activity).invoke();
                }
                return;
            default:
                ImageEditor editor = activity.getCurrentImageEditor();
                // The amount is the negated current rotation. For example, an editor at 90 degrees
                // gives -90, and no editor gives 0.
                int position = -(editor != null ? editor.rotationDegrees : 0);
                String path = activity.getCurrentPath();
                if (FileUtils.needsWritePermission(activity, path)) {
                    activity.handlePathAccess(path, new RecentPositionCallback(activity, position));
                } else {
                    ImageEditor currentEditor = activity.getCurrentImageEditor();
                    // The editor is fetched again here and may be null; in that case only the
                    // views are refreshed.
                    if (currentEditor != null) {
                        currentEditor.rotateBy(position);
                    }
                    activity.refreshViews();
                }
                return;
        }
    }
}
