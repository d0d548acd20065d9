/*
 * Closes a bottom sheet dialog when a view is clicked. One instance holds the dialog and an
 * integer kind, and the click handler switches on that kind. Every branch dismisses the same
 * dialog, so the kind does not change the result.
 */
package app.gallery.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; 0, 1 and any other value all lead to a dismiss.
     */
    public final int kind;
    public final BottomSheetDialog bottomSheet;

    public BottomSheetClickListener(BottomSheetDialog bottomSheetDialog, int kind) {
        this.kind = kind;
        this.bottomSheet = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.bottomSheet;
        // Every source of this listener just closes its sheet
        switch (this.kind) {
            case 0: {
                bottomSheetDialog.dismiss();
                return;
            }
            case 1: {
                bottomSheetDialog.dismiss();
                return;
            }
            default: {
                bottomSheetDialog.dismiss();
            }
        }
    }
}
