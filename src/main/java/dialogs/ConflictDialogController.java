package dialogs;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import app.gallery.ui.DialogButtonClickListener;
import kotlin.jvm.functions.Function2;
import popups.BottomDialog;

/**
 * Custom crop aspect ratio of the editor: a value is typed; OK hands true and it to the callback,
 * cancel (DialogButtonClickListener 1) hands false and 0.
 */
public final class ConflictDialogController {
    public final Function2<? super Boolean, ? super Integer, ?> callback;
    public final BottomDialog dialog;

    public ConflictDialogController(Activity activity, Object currentRatio, Function2<? super Boolean, ? super Integer, ?> callback) {
        this.callback = callback;
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (currentRatio != null) {
            input.setText(String.valueOf(currentRatio));
        }
        this.dialog = new BottomDialog(activity, null, null, input,
                activity.getString(android.R.string.ok), (d, which) -> {
                    String text = input.getText().toString();
                    d.dismiss();
                    callback.invoke(true, text.isEmpty() ? 0 : Integer.parseInt(text));
                }, activity.getString(android.R.string.cancel), (d, which) -> {
                    d.dismiss();
                    new DialogButtonClickListener(1, this).onClick(d, which);
                });
    }
}
