/*
 * Builds the editor's custom aspect ratio dialog from two number fields side by side, each
 * prefilled from the current ratio when one is given. OK parses both fields and closes the dialog
 * only when both are positive; otherwise it stays open for correction. Cancel closes it and
 * delegates to DialogButtonClickListener with code 1 and this controller.
 */
package dialogs;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.gallery.ui.DialogButtonClickListener;
import gallery.photogallery.lockgallery.bestgallery.R;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import popups.BottomDialog;

/**
 * Custom crop aspect ratio of the editor: width and height are typed (filled from the current
 * ratio); OK with both above 0 hands true and the Pair(width, height) to the callback, cancel
 * (DialogButtonClickListener 1) hands false and 0.
 */
public final class ConflictDialogController {
    public final Function2<? super Boolean, Object, ?> callback;
    public final BottomDialog dialog;

    public ConflictDialogController(Activity activity, Pair<Float, Float> currentRatio, Function2<? super Boolean, Object, ?> callback) {
        this.callback = callback;
        EditText width = field(activity, R.id.aspect_ratio_width, currentRatio == null ? null : currentRatio.getFirst());
        EditText height = field(activity, R.id.aspect_ratio_height, currentRatio == null ? null : currentRatio.getSecond());
        LinearLayout fields = new LinearLayout(activity);
        // A width of 0 with weight 1 gives the two fields equal halves of the row.
        fields.addView(width, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        fields.addView(height, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        this.dialog = new BottomDialog(activity, activity.getString(R.string.custom_aspect_ratio), null, fields,
                activity.getString(android.R.string.ok), (d, which) -> {
                    float w = number(width);
                    float h = number(height);
                    // A zero, negative or unparsable field keeps the dialog open, and the callback
                    // is not called.
                    if (w > 0 && h > 0) {
                        d.dismiss();
                        callback.invoke(true, new Pair<>(w, h));
                    }
                }, activity.getString(android.R.string.cancel), (d, which) -> {
                    // The dialog is dismissed before the listener runs.
                    d.dismiss();
                    new DialogButtonClickListener(1, this).onClick(d, which);
                });
    }

    private static EditText field(Activity activity, int id, Float value) {
        EditText field = new EditText(activity);
        field.setId(id);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (value != null) {
            // Whole values drop the decimal part: 16.0 shows as "16", while 1.5 stays "1.5".
            field.setText(value % 1 == 0 ? String.valueOf(value.intValue()) : String.valueOf(value));
        }
        return field;
    }

    // The typed number, 0 when empty or not a number.
    private static float number(EditText field) {
        try {
            // Example: "4.5" gives 4.5; "" or "." throws NumberFormatException and so gives 0.
            return Float.parseFloat(field.getText().toString());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
