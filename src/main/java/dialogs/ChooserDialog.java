package dialogs;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import popups.BottomDialog;

/**
 * Explains which storage the user is to choose in the system picker that follows (for now only a
 * USB/OTG device); OK runs the helper that opens that picker.
 */
public final class ChooserDialog {
    public final ChooserType type;
    public final BottomDialog dialog;

    public ChooserDialog(Activity activity, ChooserType type, Function0<?> onConfirm) {
        this.type = type;
        this.dialog = new BottomDialog(activity, null, type.message, null,
                activity.getString(android.R.string.ok), (d, which) -> {
                    d.dismiss();
                    onConfirm.invoke();
                }, activity.getString(android.R.string.cancel), null);
    }

    /** The kinds of storage the dialog can ask for. */
    public abstract static class ChooserType {
        public final String message;

        ChooserType(String message) {
            this.message = message;
        }

        public static final class Otg extends ChooserType {
            public static final Otg INSTANCE = new Otg();

            private Otg() {
                super("Please choose the root folder of the USB device on the next screen.");
            }
        }
    }
}
