/*
 * Click handler for the PIN screen, keyed by index. 0 deletes the last entered digit, 1, 2 and 3
 * append "2", "5" and "8", and any other value closes the screen.
 */
package app.gallery.ui;

import android.view.View;

import gallery.photogallery.lockgallery.bestgallery.activities.TopPinActivity;
import runtime.KotlinIntrinsics;

public final class TopPinClickListener implements View.OnClickListener {
    public final int index;
    public final TopPinActivity activity;

    public TopPinClickListener(TopPinActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        int i = this.index;
        TopPinActivity pinActivity = this.activity;
        switch (i) {
            case 0: {
                int initFlag = TopPinActivity.INIT_FLAG;
                KotlinIntrinsics.checkNotNullParameter(pinActivity, "this$0");
                // An empty PIN is left as it is, and no refresh happens.
                if (!(pinActivity.currentPin.length() > 0)) {
                    return;
                }
                String str = pinActivity.currentPin;
                KotlinIntrinsics.checkNotNullParameter(str, "<this>");
                // Drops one character: "1234" has length 4, so the end index is 3 and the PIN
                // becomes "123". Because the empty case already returned, the end index is at
                // least 0, so neither the clamp nor the exception applies here.
                int coerceAtLeast = str.length() - 1;
                if (coerceAtLeast < 0) {
                    coerceAtLeast = 0;
                }
                if (!(coerceAtLeast >= 0)) {
                    throw new IllegalArgumentException("Requested character count " + coerceAtLeast + " is less than zero.");
                }
                int length = str.length();
                String substring = str.substring(0, coerceAtLeast > length ? length : coerceAtLeast);
                KotlinIntrinsics.checkNotNullValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                pinActivity.currentPin = substring;
                // Called after the shorter PIN is stored, so the screen reflects the new value.
                pinActivity.refreshPinState();
                return;
            }
            case 1: {
                int initFlag = TopPinActivity.INIT_FLAG;
                KotlinIntrinsics.checkNotNullParameter(pinActivity, "this$0");
                // This listener handles only these three digits, each through addDigit.
                pinActivity.addDigit("2");
                return;
            }
            case 2: {
                int initFlag = TopPinActivity.INIT_FLAG;
                KotlinIntrinsics.checkNotNullParameter(pinActivity, "this$0");
                pinActivity.addDigit("5");
                return;
            }
            case 3: {
                int initFlag = TopPinActivity.INIT_FLAG;
                KotlinIntrinsics.checkNotNullParameter(pinActivity, "this$0");
                pinActivity.addDigit("8");
                return;
            }
            default: {
                int initFlag = TopPinActivity.INIT_FLAG;
                KotlinIntrinsics.checkNotNullParameter(pinActivity, "this$0");
                pinActivity.finish();
                return;
            }
        }
    }
}
