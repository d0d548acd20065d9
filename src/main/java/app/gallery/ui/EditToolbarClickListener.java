/*
 * Dispatches clicks from the editor toolbar by an integer id fixed at construction. Depending on
 * the id, it flips a crop view flag, toggles the filter or crop primary action, closes the editor,
 * or applies a fixed aspect ratio code; any other id opens the custom aspect ratio dialog. Each
 * branch reads and writes state of the TopEditActivity2 and its cached views.
 */
package app.gallery.ui;

import android.view.View;

import com.theartofdev.edmodo.cropper.CropImageView;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopEditActivity2;

import dialogs.ConflictDialogController;

/** Click handlers of the editor toolbar and aspect ratio buttons, chosen by id. */
public final class EditToolbarClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch; ids above 9 or below 0 reach the default custom ratio branch.
     */
    public final int id;
    public final TopEditActivity2 activity;

    public EditToolbarClickListener(TopEditActivity2 topEditActivity2, int i) {
        this.id = i;
        this.activity = topEditActivity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // i starts at 0, the value currentPrimaryAction takes when a toggle switches off.
        int i = 0;
        int id = this.id;
        TopEditActivity2 topEditActivity2 = this.activity;
        switch (id) {
            case 0: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                // Flips the crop view's l field and calls its a method with the current width and
                // height, true and false.
                CropImageView crop_image_view = (CropImageView) topEditActivity2.findCachedViewById(R.id.crop_image_view);
                crop_image_view.l = !crop_image_view.l;
                crop_image_view.a(crop_image_view.getWidth(), crop_image_view.getHeight(), true, false);
                return;
            }
            case 1: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                // If filter is already current, the action is reset to 0; otherwise filter becomes
                // current, so pressing twice turns it off.
                if (topEditActivity2.currentPrimaryAction != topEditActivity2.filterAction) {
                    i = topEditActivity2.filterAction;
                }
                topEditActivity2.currentPrimaryAction = i;
                topEditActivity2.updatePrimaryActionButtons();
                return;
            }
            case 2: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                // Crop toggles the same way as filter.
                if (topEditActivity2.currentPrimaryAction != topEditActivity2.cropAction) {
                    i = topEditActivity2.cropAction;
                }
                topEditActivity2.currentPrimaryAction = i;
                topEditActivity2.updatePrimaryActionButtons();
                // The aspect ratio row is made VISIBLE (0) only when crop was just switched on;
                // switching crop off leaves the row's visibility as it was.
                if (topEditActivity2.currentPrimaryAction == topEditActivity2.cropAction) {
                    View bottom_aspect_ratios = topEditActivity2.findCachedViewById(R.id.bottom_aspect_ratios);
                    t7.h_2.d(bottom_aspect_ratios, "bottom_aspect_ratios");
                    bottom_aspect_ratios.setVisibility(0);
                    return;
                }
                return;
            }
            case 3: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                topEditActivity2.finish();
                return;
            }
            case 4: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                // Cases 4 to 9 each pass their own fixed code to updateAspectRatio.
                topEditActivity2.updateAspectRatio(11);
                return;
            }
            case 5: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                topEditActivity2.updateAspectRatio(1851);
                return;
            }
            case 6: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                topEditActivity2.updateAspectRatio(1692);
                return;
            }
            case 7: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                topEditActivity2.updateAspectRatio(916);
                return;
            }
            case 8: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                topEditActivity2.updateAspectRatio(43);
                return;
            }
            case 9: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                topEditActivity2.updateAspectRatio(74105);
                return;
            }
            default: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                // The controller is built with the current customAspectRatio and a
                // ConflictResolveCallback bound to the activity, and the object is not kept, so
                // any effect comes from its constructor and the callback.
                new ConflictDialogController(topEditActivity2, topEditActivity2.customAspectRatio, new ConflictResolveCallback(topEditActivity2));
                return;
            }
        }
    }
}
