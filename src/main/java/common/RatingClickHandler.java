package common;

import android.view.View;

import app.gallery.ui.RatingDialog;

/** Rating dialog buttons: id 0 star 1, id 1 star 4, other ids the "later" button. */
public final class RatingClickHandler implements View.OnClickListener {
    public final RatingDialog.Builder builder;
    public final RatingDialog dialog;
    public final int id;

    public RatingClickHandler(RatingDialog.Builder builder, RatingDialog dialog, int id) {
        this.builder = builder;
        this.dialog = dialog;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // Each listener is read at click time; an unset one does nothing.
        switch (this.id) {
            case 0:
                if (this.builder.onStar1Click != null) this.builder.onStar1Click.onClick(this.dialog);
                return;
            case 1:
                if (this.builder.onStar4Click != null) this.builder.onStar4Click.onClick(this.dialog);
                return;
            default:
                if (this.builder.onLaterClick != null) this.builder.onLaterClick.onClick(this.dialog);
                return;
        }
    }
}
