/*
 * Builds a bottom dialog whose body is one radio button per ChoiceItem, in list order, labelled
 * with the item's title. Each button's click listener writes selectionMade and selectedIndex on
 * this controller, and the OK button gets a DialogButtonClickListener built with 5 and this
 * controller, so that listener sees the fields as last set by the buttons.
 */
package dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

import app.gallery.ui.DialogButtonClickListener;
import kotlin.jvm.functions.Function1;
import models.ChoiceItem;
import popups.BottomDialog;

/**
 * Choice of how to delete (e.g. recycle bin or for good); OK (DialogButtonClickListener 5) hands
 * the chosen item's value to the callback once a choice was made.
 */
public final class DeleteDialogController {
    public final ArrayList<ChoiceItem> items;
    public final Function1<Object, ?> callback;
    /**
     * Stays false until some button is tapped, so selectedIndex alone cannot tell "nothing picked"
     * from a pick of the first item.
     */
    public boolean selectionMade;
    /**
     * Position in items of the last tapped button; 0 before any tap.
     */
    public int selectedIndex;
    public final BottomDialog dialog;

    public DeleteDialogController(Activity activity, String message, ArrayList<ChoiceItem> items, Function1<Object, ?> callback) {
        this.items = items;
        this.callback = callback;
        RadioGroup group = new RadioGroup(activity);
        for (int i = 0; i < items.size(); i++) {
            // A final copy of the loop counter for the lambda, so each button records its own
            // position, e.g. the third button sets 2.
            final int index = i;
            RadioButton button = new RadioButton(activity);
            button.setId(View.generateViewId());
            button.setText(items.get(i).title);
            button.setOnClickListener(v -> {
                selectionMade = true;
                selectedIndex = index;
            });
            group.addView(button);
        }
        this.dialog = new BottomDialog(activity, null, message, group,
                activity.getString(android.R.string.ok), new DialogButtonClickListener(5, this),
                activity.getString(android.R.string.cancel), null);
    }
}
