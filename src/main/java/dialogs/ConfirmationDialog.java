package dialogs;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import popups.BottomDialog;

/** Yes/no question; yes closes it and hands true to the callback, no only closes it. */
public final class ConfirmationDialog {
    public final BottomDialog dialog;

    public ConfirmationDialog(Activity activity, String message, Function1<? super Boolean, ?> callback) {
        this.dialog = new BottomDialog(activity, null, message,
                null, activity.getString(android.R.string.yes), (d, which) -> {
                    d.dismiss();
                    callback.invoke(true);
                }, activity.getString(android.R.string.no), null);
    }
}
