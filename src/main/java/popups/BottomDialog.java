/*
 * Builds one vertical layout of optional title, optional message, optional content view and a
 * button row, wraps it in a ScrollView, makes it the sheet's content and shows the sheet at the
 * end of the constructor. The private button() method makes each button and captures this dialog,
 * so a listener receives the dialog itself together with the button's constant.
 */
package popups;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The app's small dialogs: a bottom sheet with a title, an optional message, an optional content
 * view and up to two buttons. A button runs its listener with this dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE; a button without a listener only closes the dialog. Shown on construction.
 */
public final class BottomDialog extends BottomSheetDialog {
    /**
     * Holds title, message, content and button row in that order; it sits inside the ScrollView,
     * so tall content scrolls instead of being cut off.
     */
    public final LinearLayout body;

    public BottomDialog(Activity activity, String title, String message, View content,
                        String positive, DialogInterface.OnClickListener onPositive,
                        String negative, DialogInterface.OnClickListener onNegative) {
        super(activity);
        // Twenty density-independent pixels in pixels, truncated by the cast: density 3.0 gives
        // 60, density 1.5 gives 30.
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, pad);
        // A null or empty title adds no view, so the message or content then comes first.
        if (title != null && !title.isEmpty()) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextSize(18);
            body.addView(titleView);
        }
        if (message != null && !message.isEmpty()) {
            TextView messageView = new TextView(activity);
            messageView.setText(message);
            // Half the padding above and below the message only, for example 30 px each with pad
            // 60.
            messageView.setPadding(0, pad / 2, 0, pad / 2);
            body.addView(messageView);
        }
        if (content != null) {
            body.addView(content);
        }
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The negative button is added first, so it comes before the positive one in the row; a
        // null label leaves that button out even when a listener is given.
        if (negative != null) {
            buttons.addView(button(activity, negative, onNegative, DialogInterface.BUTTON_NEGATIVE));
        }
        if (positive != null) {
            buttons.addView(button(activity, positive, onPositive, DialogInterface.BUTTON_POSITIVE));
        }
        body.addView(buttons);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(body);
        // The sheet's content fills the width and is only as tall as the layout needs.
        setContentView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        show();
    }

    private Button button(Activity activity, String text, DialogInterface.OnClickListener listener, int which) {
        Button button = new Button(activity);
        button.setText(text);
        // Zero width with weight 1 splits the row evenly: one button takes all of it, two take
        // half each.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        button.setOnClickListener(v -> {
            // When a listener is given the dialog stays open unless the listener dismisses it.
            if (listener != null) {
                listener.onClick(this, which);
            } else {
                dismiss();
            }
        });
        return button;
    }
}
