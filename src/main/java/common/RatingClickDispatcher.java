/*
 * Forwards a rating dialog button click to a star listener held on the builder; each instance
 * serves one button, and its id chooses which listener.
 */
package common;

import android.view.View;

import app.gallery.ui.RatingDialog;

/** Rating dialog buttons: id 0 star 2, other ids star 5. */
public final class RatingClickDispatcher implements View.OnClickListener {
    public final RatingDialog.Builder builder;
    public final RatingDialog dialog;
    public final int id;

    public RatingClickDispatcher(RatingDialog.Builder builder, RatingDialog dialog, int id) {
        this.builder = builder;
        this.dialog = dialog;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // The builder's listener is read at click time, so one set after this object was made
        // still runs; a null one makes the click do nothing.
        switch (this.id) {
            case 0:
                if (this.builder.onStar2Click != null) this.builder.onStar2Click.onClick(this.dialog);
                return;
            default:
                if (this.builder.onStar5Click != null) this.builder.onStar5Click.onClick(this.dialog);
                return;
        }
    }
}
