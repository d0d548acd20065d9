/*
 * Builds a new toast view on every show call: a horizontal layout holding one white TextView, with
 * padding sized from the display density. The view is then shown through a Toast that uses it as
 * its custom view.
 */
package toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/** Shows the app's toasts: a message with an optional icon on a rounded background. */
public final class ToastBuilder {
    private final Context context;

    public ToastBuilder(Context context) {
        // The application context is kept when there is one, so the builder does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Shows message with icon (a drawable id, or null) on background (or the default), long or short. */
    public void show(String message, Integer icon, Drawable background, boolean isLong) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // This is 12 dp in pixels; at density 3.0 it gives 36 px at the sides and 18 px at the top
        // and bottom.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        // Without a background nothing is set on the layout, so only the text and the icon are
        // drawn.
        if (background != null) {
            layout.setBackground(background);
        }
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(0xFFFFFFFF);
        if (icon != null) {
            // The icon goes on the start side, which is the left in left-to-right layouts and the
            // right in right-to-left ones.
            text.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
            text.setCompoundDrawablePadding(padding / 2);
        }
        layout.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
