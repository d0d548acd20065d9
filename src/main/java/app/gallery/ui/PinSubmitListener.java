/*
 * Click listener shared by several PIN pad keys: the id given at construction picks which digit
 * string goes to addDigit, and any id outside 1 to 3 calls verifyPin instead.
 */
package app.gallery.ui;

import android.view.View;

import gallery.photogallery.lockgallery.bestgallery.activities.TopPinActivity;

/** PIN pad keys of the right column: id 1 "3", 2 "6", 3 "9"; id 0 the OK key checks the PIN. */
public final class PinSubmitListener implements View.OnClickListener {
    public final TopPinActivity activity;
    public final int id;

    public PinSubmitListener(TopPinActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 1:
                activity.addDigit("3");
                return;
            case 2:
                activity.addDigit("6");
                return;
            case 3:
                activity.addDigit("9");
                return;
            // The default branch catches every id other than 1, 2 and 3, so an unexpected id acts
            // as the OK key rather than doing nothing.
            default:
                activity.verifyPin();
                return;
        }
    }
}
