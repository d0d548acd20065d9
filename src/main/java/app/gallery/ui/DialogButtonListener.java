/*
 * Handles clicks on two RatingDialog buttons, chosen by action. Code 0 forwards to the builder's
 * onStar3Click listener, and any other code forwards to its onCloseClick listener. Each listener
 * receives the dialog itself, so it can dismiss or inspect it.
 */
package app.gallery.ui;

import android.view.View;

import runtime.KotlinIntrinsics;

public final class DialogButtonListener implements View.OnClickListener {

    public final RatingDialog.Builder builder;

    public final RatingDialog dialog;

    public final int action;

    public DialogButtonListener(RatingDialog.Builder builder, RatingDialog ratingDialog, int action) {
        this.action = action;
        this.builder = builder;
        this.dialog = ratingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        RatingDialog.Builder this$0 = this.builder;
        RatingDialog dialog = this.dialog;
        switch (action) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
                KotlinIntrinsics.checkNotNullParameter(dialog, "$dialog");
                RatingDialog.OnStar3Listener onStar3Listener = this$0.onStar3Click;
                // checkNotNull throws if no star-3 listener was set, so the builder must have set
                // it before this button can be clicked.
                KotlinIntrinsics.checkNotNull(onStar3Listener);
                onStar3Listener.onClick(dialog);
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
                KotlinIntrinsics.checkNotNullParameter(dialog, "$dialog");
                RatingDialog.OnNeverRatingListener onNeverRatingListener = this$0.onCloseClick;
                // The same rule holds for the close listener: an unset onCloseClick throws here
                // instead of being skipped.
                KotlinIntrinsics.checkNotNull(onNeverRatingListener);
                onNeverRatingListener.onClick(dialog);
                return;
        }
    }
}
