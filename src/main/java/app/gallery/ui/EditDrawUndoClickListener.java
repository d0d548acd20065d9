/*
 * Dispatches clicks for several editor buttons by an integer id fixed at construction. Ids 0 to 9
 * flip a crop view flag, switch the primary action between filter, draw and none, or pass a fixed
 * code to updateAspectRatio; any other id undoes the last stroke on the draw canvas. All state
 * lives in the TopEditActivity2 and its views, which each click fetches again through
 * findCachedViewById.
 */
package app.gallery.ui;

import android.graphics.Path;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImageView;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopEditActivity2;
import gallery.photogallery.lockgallery.bestgallery.views.TopEditorDrawCanvas;

import models.DrawItem;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/** Click handlers of the editor's action buttons and the draw undo button, chosen by id. */
public final class EditDrawUndoClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values outside 0 to 9, negative ones included, fall through
     * to the undo branch.
     */
    public final int id;
    /**
     * Activity whose fields and cached views every branch reads and writes.
     */
    public final TopEditActivity2 activity;

    public EditDrawUndoClickListener(TopEditActivity2 topEditActivity2, int i) {
        this.id = i;
        this.activity = topEditActivity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        int action = 0;
        TopEditActivity2 topEditActivity2 = this.activity;
        switch (i) {
            // Flips the crop view's m field, then calls its a method with the view's current width
            // and height and the flags true and false.
            case 0: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                CropImageView crop_image_view = (CropImageView) topEditActivity2.findCachedViewById(R.id.crop_image_view);
                crop_image_view.m = !crop_image_view.m;
                crop_image_view.a(crop_image_view.getWidth(), crop_image_view.getHeight(), true, false);
                return;
            }
            case 1: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                // Toggle: if filter is not the current action it becomes current, otherwise
                // currentPrimaryAction goes back to the starting value 0, so a second press
                // switches it off.
                if (topEditActivity2.currentPrimaryAction != topEditActivity2.filterAction) {
                    action = topEditActivity2.filterAction;
                }
                topEditActivity2.currentPrimaryAction = action;
                // After the buttons are updated, the filter button is set to GONE (8), the cut-out
                // button to VISIBLE (0) and the title to the filter text, on both the switch-on
                // and the switch-off press.
                topEditActivity2.updatePrimaryActionButtons();
                ((ImageButton) topEditActivity2.findCachedViewById(R.id.filter_button)).setVisibility(8);
                ((ImageButton) topEditActivity2.findCachedViewById(R.id.cut_out_button)).setVisibility(0);
                ((TextView) topEditActivity2.findCachedViewById(R.id.top_toolbar_title_text)).setText(R.string.filter);
                return;
            }
            case 2: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                // Same toggle as case 1 but for the draw action, with no visibility or title
                // changes.
                if (topEditActivity2.currentPrimaryAction != topEditActivity2.drawAction) {
                    action = topEditActivity2.drawAction;
                }
                topEditActivity2.currentPrimaryAction = action;
                topEditActivity2.updatePrimaryActionButtons();
                return;
            }
            case 3: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                // Cases 3 to 9 differ only in the fixed integer passed to updateAspectRatio.
                topEditActivity2.updateAspectRatio(0);
                return;
            }
            case 4: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                topEditActivity2.updateAspectRatio(45);
                return;
            }
            case 5: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                topEditActivity2.updateAspectRatio(23);
                return;
            }
            case 6: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                topEditActivity2.updateAspectRatio(1693);
                return;
            }
            case 7: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                topEditActivity2.updateAspectRatio(12);
                return;
            }
            case 8: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                topEditActivity2.updateAspectRatio(54);
                return;
            }
            case 9: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                topEditActivity2.updateAspectRatio(631);
                return;
            }
            default: {
                int marker = TopEditActivity2.companionMarker;
                t7.h_2.e(topEditActivity2, "this$0");
                TopEditorDrawCanvas topEditorDrawCanvas = (TopEditorDrawCanvas) topEditActivity2.findCachedViewById(R.id.editor_draw_canvas);
                LinkedHashMap<Path, DrawItem> linkedHashMap = topEditorDrawCanvas.mPaths;
                // An empty map leaves nothing to undo, so the click returns without touching the
                // canvas.
                if (!linkedHashMap.isEmpty()) {
                    Iterable keySet = linkedHashMap.keySet();
                    t7.h_2.d(keySet, "mPaths.keys");
                    // Undo: find the most recently drawn path
                    Object last;
                    // Finds the last key in the map's iteration order: a List is indexed directly,
                    // and any other collection is walked to its end, keeping the final key.
                    if (keySet instanceof List) {
                        List list = (List) keySet;
                        if (!list.isEmpty()) {
                            last = list.get(list.size() - 1);
                        } else {
                            last = null;
                        }
                    } else {
                        Iterator iterator = keySet.iterator();
                        if (iterator.hasNext()) {
                            do {
                                last = iterator.next();
                            } while (iterator.hasNext());
                        } else {
                            last = null;
                        }
                    }
                    // The map was checked to be non-empty, so a key was found; removing it drops
                    // that path and its DrawItem together, and invalidate then asks the canvas to
                    // redraw.
                    Path path = (Path) last;
                    linkedHashMap.remove(path);
                    topEditorDrawCanvas.invalidate();
                    return;
                }
                return;
            }
        }
    }
}
