package common;

import android.view.View;
import android.widget.PopupWindow;

/** Enables the popup's anchor again once the popup is gone (MainActivity.showPopupWindow). */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final View anchor;

    public PopupDismissListener(View anchor) {
        this.anchor = anchor;
    }

    @Override
    public void onDismiss() {
        this.anchor.setEnabled(true);
    }
}
