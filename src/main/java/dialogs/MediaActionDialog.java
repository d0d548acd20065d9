/*
 * Shows a bottom dialog titled with the medium's name and, on OK, closes it and passes the
 * medium's path to the callback; cancel gets no listener.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;

import kotlin.jvm.functions.Function1;
import models.MediaItem;
import popups.BottomDialog;

/** Asks to act on one medium; OK hands the medium's path to the callback. */
public final class MediaActionDialog {
    public final MediaItem medium;
    public final Function1<? super String, ?> callback;
    public final Dialog dialog;

    public MediaActionDialog(Activity activity, String message, MediaItem medium, Function1<? super String, ?> callback) {
        this.medium = medium;
        this.callback = callback;
        // Without a medium the dialog has no title, and OK only closes it, since the callback
        // needs a path.
        this.dialog = new BottomDialog(activity, medium == null ? null : medium.name, message, null,
                activity.getString(android.R.string.ok), (d, which) -> {
                    d.dismiss();
                    if (medium != null) {
                        callback.invoke(medium.path);
                    }
                }, activity.getString(android.R.string.cancel), null);
    }
}
