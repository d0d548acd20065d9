/*
 * Builds the conflict dialog's view: a radio group of four resolutions and an apply-to-all
 * checkbox, both preset from the last stored choice in the app's preferences. The dialog has only
 * an OK button, which closes it and hands this object to DialogButtonClickListener with code 4.
 */
package dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.gallery.ui.DialogButtonClickListener;
import extensions.AppSettings;
import gallery.photogallery.lockgallery.bestgallery.R;
import kotlin.jvm.functions.Function2;
import popups.BottomDialog;

/**
 * A file of the same name exists at the destination: skip, overwrite, merge or keep both, and
 * whether to apply that to all conflicts. OK (DialogButtonClickListener 4) stores the choice and
 * hands it to the callback. The last choice is preselected.
 */
public final class ConflictResolveDialog {
    public final Activity activity;
    public final LinearLayout view;
    public final Function2<? super Integer, ? super Boolean, ?> callback;
    public final BottomDialog dialog;

    public ConflictResolveDialog(Activity activity, String fileName, Function2<? super Integer, ? super Boolean, ?> callback) {
        this.activity = activity;
        this.callback = callback;
        // The two stored values preset the controls; this dialog only reads them here.
        SharedPreferences prefs = AppSettings.getConfig(activity).prefs;
        view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        RadioGroup group = new RadioGroup(activity);
        group.setId(R.id.conflict_dialog_radio_group);
        // Button order follows the resolution numbers, so index i holds resolution i + 1; the
        // stored value is clamped to 1..4 first, so 7 selects Keep both and 0 or an unset value
        // selects Skip.
        int[] ids = {R.id.conflict_dialog_radio_skip, android.view.View.generateViewId(),
                R.id.conflict_dialog_radio_merge, R.id.conflict_dialog_radio_keep_both};
        String[] titles = {"Skip", "Overwrite", "Merge", "Keep both"};
        for (int i = 0; i < ids.length; i++) {
            RadioButton button = new RadioButton(activity);
            button.setId(ids[i]);
            button.setText(titles[i]);
            group.addView(button);
        }
        // Resolutions are 1 skip, 2 overwrite, 3 merge, 4 keep both.
        group.check(ids[Math.max(1, Math.min(4, prefs.getInt("last_conflict_resolution", 1))) - 1]);
        view.addView(group);
        AppCompatCheckBox applyToAll = new AppCompatCheckBox(activity);
        applyToAll.setId(R.id.conflict_dialog_apply_to_all);
        applyToAll.setText("Apply to all");
        // Apply to all starts checked when nothing was stored yet.
        applyToAll.setChecked(prefs.getBoolean("last_conflict_apply_to_all", true));
        view.addView(applyToAll);
        // fileName is the dialog's message; with no negative button given, OK is the only button.
        this.dialog = new BottomDialog(activity, null, fileName, view,
                activity.getString(android.R.string.ok), (d, which) -> {
                    // The dialog closes before the listener runs.
                    d.dismiss();
                    new DialogButtonClickListener(4, this).onClick(d, which);
                }, null, null);
    }
}
