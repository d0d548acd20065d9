/*
 * Builds a bottom dialog whose body is one radio button per ChoiceItem, with the one whose id
 * equals selectedId checked. A tap on any button closes the dialog, and the callback runs with the
 * item's id only when that id differs from selectedId. DirectoryOptionsDialog uses this with the
 * stored media filter as selectedId.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import models.ChoiceItem;
import popups.BottomDialog;

/**
 * A list of choices as radio buttons, the selected one checked. Picking one closes the dialog and
 * hands the choice's id to the callback; picking the selected one again only closes it.
 */
public final class RadioGroupDialog {
    public final Activity activity;
    public final ArrayList<ChoiceItem> items;
    /**
     * -1 from the shorter constructor means no button starts checked, unless some item has id -1.
     */
    public final int selectedId;
    public final Function1<Object, ?> callback;
    public Dialog dialog;

    public RadioGroupDialog(Activity activity, ArrayList<ChoiceItem> items, Function1<Object, ?> callback) {
        this(activity, items, -1, callback);
    }

    public RadioGroupDialog(Activity activity, ArrayList<ChoiceItem> items, int selectedId, Function1<Object, ?> callback) {
        this.activity = activity;
        this.items = items;
        this.selectedId = selectedId;
        this.callback = callback;
        RadioGroup group = new RadioGroup(activity);
        for (ChoiceItem item : items) {
            RadioButton button = new RadioButton(activity);
            button.setId(View.generateViewId());
            button.setText(item.title);
            button.setChecked(item.id == selectedId);
            button.setOnClickListener(v -> {
                // dialog is assigned only after the loop, so the check covers a click arriving
                // before that assignment.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Picking the current choice again only closes the dialog, e.g. with selectedId 2,
                // tapping "Videos" (id 2) does not run the callback.
                if (item.id != selectedId) {
                    callback.invoke(item.id);
                }
            });
            group.addView(button);
        }
        this.dialog = new BottomDialog(activity, null, null, group, null, null, null, null);
    }
}
