/*
 * Click listener for the PIN screen whose digit field selects an action rather than the character
 * entered: 0 adds "0", 1 adds "1", 2 adds "4", 3 adds "7". Any other value asks the user to grant
 * a folder through the system document tree picker, suggested to open at Pictures/.topgallery/ on
 * primary storage, with the result returning to TopPinActivity under request code 1011.
 */
package app.gallery.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;

import gallery.photogallery.lockgallery.bestgallery.activities.TopPinActivity;

import t7.h_2;

public final class PinPadClickListener implements View.OnClickListener {
    /**
     * For example 3 appends "7", while 5, -1 or any value outside 0 to 3 opens the folder picker.
     */
    public final int digit;
    public final TopPinActivity activity;

    public PinPadClickListener(TopPinActivity topPinActivity, int digit) {
        this.digit = digit;
        this.activity = topPinActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.digit;
        TopPinActivity activity = this.activity;
        switch (i) {
            case 0 -> {
                int i2 = TopPinActivity.classInit;
                h_2.e(activity, "this$0");
                activity.addDigit("0");
            }
            case 1 -> {
                int i3 = TopPinActivity.classInit;
                h_2.e(activity, "this$0");
                activity.addDigit("1");
            }
            case 2 -> {
                int i4 = TopPinActivity.classInit;
                h_2.e(activity, "this$0");
                activity.addDigit("4");
            }
            case 3 -> {
                int i5 = TopPinActivity.classInit;
                h_2.e(activity, "this$0");
                activity.addDigit("7");
            }
            default -> {
                int i6 = TopPinActivity.classInit;
                h_2.e(activity, "this$0");
                // Ask for access to the app's folder under Pictures.
                String DIR_URI = "primary:" + Environment.DIRECTORY_PICTURES + "/.topgallery/";
                // The external storage provider authority and the "primary:" document ID together
                // name the starting folder; it is only a hint for where the picker opens.
                Uri INITIAL_URI = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", DIR_URI);
                Intent STORAGE_ACCESS_INTENT = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                STORAGE_ACCESS_INTENT.putExtra("android.provider.extra.INITIAL_URI", INITIAL_URI);
                TopPinActivity topAct = activity;
                // The chosen tree URI comes back to the activity's onActivityResult tagged with
                // 1011.
                topAct.startActivityForResult(STORAGE_ACCESS_INTENT, 1011);
            }
        }
    }
}
