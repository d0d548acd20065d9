/*
 * Acts as one DialogInterface click handler for eight dialog buttons, picking the behavior by the
 * action code given at construction and casting the stored target to the matching owner type.
 * Codes 0 to 6 each expect a fixed target type, and any other code treats the target as a
 * CancelDialogController. A code paired with the wrong target type fails with ClassCastException
 * when the button is clicked. Several branches dismiss the owner's BottomDialog when it exists and
 * then report the result through the owner's callback.
 */
package app.gallery.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;

import kotlin.Unit;
import dialogs.CancelDialogController;
import dialogs.ConfirmDialogController;
import dialogs.ConflictDialogController;
import dialogs.ConflictResolveDialog;
import dialogs.DeleteDialogController;
import dialogs.ErrorDialogController;
import dialogs.InfoDialogController;
import extensions.AppSettings;
import functions.NoArgFunction;
import popups.BottomDialog;
import runtime.KotlinIntrinsics;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {

    /**
     * Owner of the clicked dialog, whose real type depends on action and is only cast inside
     * onClick.
     */
    public final Object target;

    /**
     * Selects the branch in onClick: 0 to 6 are distinct cases, and every other value falls to the
     * cancel branch.
     */
    public final int action;

    public DialogButtonClickListener(int action, Object obj) {
        this.action = action;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        Object obj = this.target;
        switch (action) {
            case 0: {
                Context context = (OldMainActivity) obj;
                int companion = OldMainActivity.COMPANION;
                KotlinIntrinsics.checkNotNullParameter(context, "this$0");
                // Opens the system application-details screen for this app; the data uri is
                // "package:" followed by this app's package name.
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(268435456);
                intent.addFlags(1073741824);
                intent.addFlags(8388608);
                context.startActivity(intent);
                return;
            }
            case 1: {
                ConflictDialogController conflictDialogController = (ConflictDialogController) obj;
                KotlinIntrinsics.checkNotNullParameter(conflictDialogController, "this$0");
                // Reports a negative answer as false with 0 and does not dismiss any dialog here.
                conflictDialogController.callback.invoke(Boolean.FALSE, 0);
                return;
            }
            case 2: {
                ConfirmDialogController confirmDialogController = (ConfirmDialogController) obj;
                KotlinIntrinsics.checkNotNullParameter(confirmDialogController, "this$0");
                // The dialog may be null, in which case dismiss is skipped, but the callback still
                // receives true.
                BottomDialog bottomDialog = confirmDialogController.dialog;
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                confirmDialogController.callback.invoke(Boolean.TRUE);
                return;
            }
            case 3: {
                ErrorDialogController errorDialogController = (ErrorDialogController) obj;
                KotlinIntrinsics.checkNotNullParameter(errorDialogController, "this$0");
                BottomDialog bottomDialog2 = errorDialogController.dialog;
                if (bottomDialog2 != null) {
                    bottomDialog2.dismiss();
                }
                // The error callback takes no arguments and runs after the dismiss.
                errorDialogController.callback.invoke();
                return;
            }
            case 4: {
                ConflictResolveDialog conflictResolveDialog = (ConflictResolveDialog) obj;
                KotlinIntrinsics.checkNotNullParameter(conflictResolveDialog, "this$0");
                View view = conflictResolveDialog.view;
                // Maps the checked option to the stored resolution code
                int resolution;
                // Any checked id that is not listed, including -1 when nothing is checked, falls
                // to the default code 2.
                switch (((RadioGroup) view.findViewById(R.id.conflict_dialog_radio_group)).getCheckedRadioButtonId()) {
                    case R.id.conflict_dialog_radio_keep_both:
                        resolution = 4;
                        break;
                    case R.id.conflict_dialog_radio_merge:
                        resolution = 3;
                        break;
                    case R.id.conflict_dialog_radio_skip:
                        resolution = 1;
                        break;
                    default:
                        resolution = 2;
                        break;
                }
                // Both choices are saved before the callback runs. For example, choosing merge
                // with the box ticked stores 3 and true, then passes 3 and true to the callback.
                boolean isChecked = ((AppCompatCheckBox) view.findViewById(R.id.conflict_dialog_apply_to_all)).isChecked();
                SharedPreferences sharedPreferences = AppSettings.getConfig(conflictResolveDialog.activity).prefs;
                // Each value is written through its own editor and apply, so the two writes are
                // committed separately.
                sharedPreferences.edit().putBoolean("last_conflict_apply_to_all", isChecked).apply();
                sharedPreferences.edit().putInt("last_conflict_resolution", resolution).apply();
                conflictResolveDialog.callback.invoke(Integer.valueOf(resolution), Boolean.valueOf(isChecked));
                return;
            }
            case 5: {
                DeleteDialogController deleteDialogController = (DeleteDialogController) obj;
                KotlinIntrinsics.checkNotNullParameter(deleteDialogController, "this$0");
                // Without a prior selection the click does nothing and the dialog stays open;
                // otherwise the value of the item at selectedIndex is passed on first and the
                // dialog is dismissed afterwards.
                if (deleteDialogController.selectionMade) {
                    Object value = deleteDialogController.items.get(deleteDialogController.selectedIndex).value;
                    deleteDialogController.callback.invoke(value);
                    BottomDialog bottomDialog3 = deleteDialogController.dialog;
                    if (bottomDialog3 != null) {
                        bottomDialog3.dismiss();
                    }
                }
                return;
            }
            case 6: {
                InfoDialogController infoDialogController = (InfoDialogController) obj;
                KotlinIntrinsics.checkNotNullParameter(infoDialogController, "this$0");
                // This button only closes the dialog and runs no callback.
                BottomDialog bottomDialog4 = infoDialogController.dialog;
                if (bottomDialog4 != null) {
                    bottomDialog4.dismiss();
                }
                return;
            }
            default: {
                CancelDialogController cancelDialogController = (CancelDialogController) obj;
                KotlinIntrinsics.checkNotNullParameter(cancelDialogController, "this$0");
                // The cancel callback is optional, so a null one makes the click a no-op.
                NoArgFunction<Unit> callback = cancelDialogController.callback;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
        }
    }
}
