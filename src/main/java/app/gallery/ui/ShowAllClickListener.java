/*
 * Handles two buttons of TopViewPagerShowAllActivity, chosen by action. Code 0 starts the delete
 * flow through ViewerDelete when an item is shown, and any other code rotates the current image
 * editor. The rotation runs directly, or waits behind handlePathAccess with RotateCallback when
 * the path needs write permission.
 */
package app.gallery.ui;

import android.view.View;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;

import extensions.FileUtils;
import runtime.KotlinIntrinsics;
import search.ui.ImageEditor;

public final class ShowAllClickListener implements View.OnClickListener {

    public final TopViewPagerShowAllActivity activity;

    public final int action;

    public ShowAllClickListener(TopViewPagerShowAllActivity topViewPagerShowAllActivity, int action) {
        this.action = action;
        this.activity = topViewPagerShowAllActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        ImageEditor imageEditor;
        TopViewPagerShowAllActivity topViewPagerShowAllActivity = this.activity;
        switch (action) {
            case 0:
                int companion = TopViewPagerShowAllActivity.COMPANION;
                KotlinIntrinsics.checkNotNullParameter(topViewPagerShowAllActivity, "this$0");
                // Without a current item, the delete click is ignored.
                if (topViewPagerShowAllActivity.getCurrentMedium() != null) {
                    new ViewerDelete(topViewPagerShowAllActivity).invoke();
                    break;
                }
                break;
            default:
                int companion2 = TopViewPagerShowAllActivity.COMPANION;
                KotlinIntrinsics.checkNotNullParameter(topViewPagerShowAllActivity, "this$0");
                ImageEditor imageEditor2 = topViewPagerShowAllActivity.getCurrentImageEditor();
                // The rotation step is the negated rotationDegrees of the current editor, so 90
                // gives -90; with no editor it is 0.
                int degrees = -(imageEditor2 != null ? imageEditor2.rotationDegrees : 0);
                String currentPath = topViewPagerShowAllActivity.getCurrentPath();
                // When write access is needed, the rotation is handed to RotateCallback with the
                // same degrees, and refreshViews is not called in this branch.
                if (FileUtils.needsWritePermission(topViewPagerShowAllActivity, currentPath)) {
                    topViewPagerShowAllActivity.handlePathAccess(currentPath, new RotateCallback(topViewPagerShowAllActivity, degrees));
                    break;
                } else {
                    // The editor is fetched again instead of reused. A null editor skips the
                    // rotation, but the views are still refreshed.
                    imageEditor = topViewPagerShowAllActivity.getCurrentImageEditor();
                    if (imageEditor != null) {
                        imageEditor.rotateBy(degrees);
                    }
                    topViewPagerShowAllActivity.refreshViews();
                    break;
                }
        }
    }
}
