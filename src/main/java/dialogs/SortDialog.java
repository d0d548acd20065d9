/*
 * Builds a bottom dialog with two radio groups, one for the sort field and one for ascending or
 * descending, both preset from a stored int mask. The mask is read from the chosen key, falling
 * back to the general key and then to date modified descending. On OK, the checked field's bit,
 * plus SORT_DESCENDING when descending is checked, is written back under the same key, the dialog
 * closes and the callback runs.
 */
package dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.gallery.ui.RadioSelectionListener;
import extensions.AppSettings;
import gallery.photogallery.lockgallery.bestgallery.R;
import kotlin.jvm.functions.Function0;
import popups.BottomDialog;

/**
 * Sorting of folders (isDirectorySorting) or of media: sort by name, path, date, size, custom or
 * random, ascending or descending. The choice is stored as a sort mask ("directory_sort_order",
 * "sort_order", or "sort_folder_" + path for one folder) and the callback runs.
 */
public final class SortDialog {
    /**
     * Each sort field is its own bit, so a stored value is one field bit, optionally ORed with
     * SORT_DESCENDING. For example, the default 2 | 1024 = 1026 means last modified, descending.
     */
    public static final int SORT_BY_NAME = 1;
    public static final int SORT_BY_DATE_MODIFIED = 2;
    public static final int SORT_BY_SIZE = 4;
    public static final int SORT_BY_PATH = 8;
    public static final int SORT_BY_CUSTOM = 16;
    public static final int SORT_BY_RANDOM = 32;
    public static final int SORT_DESCENDING = 1024;

    public final LinearLayout view;
    public final BottomDialog dialog;

    public SortDialog(Activity activity, boolean isDirectorySorting, boolean showFolderCheckbox, String path,
                      Function0<?> callback) {
        SharedPreferences prefs = AppSettings.getConfig(activity).prefs;
        // A folder key is used only for media sorting with a non-empty path and the folder
        // checkbox shown. The path is lowercased so case variants share one entry.
        String key = isDirectorySorting ? "directory_sort_order" : path == null || path.isEmpty() || !showFolderCheckbox
                ? "sort_order" : "sort_folder_" + path.toLowerCase();
        // A folder without its own entry shows the general media order.
        int current = prefs.getInt(key, prefs.getInt(isDirectorySorting ? "directory_sort_order" : "sort_order", SORT_BY_DATE_MODIFIED | SORT_DESCENDING));
        view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        RadioGroup sorting = new RadioGroup(activity);
        // ids, masks and titles are parallel arrays: index i links a button id to its bit and its
        // label, so all three must change together.
        int[] ids = {R.id.sorting_dialog_radio_name, R.id.sorting_dialog_radio_path, View.generateViewId(),
                View.generateViewId(), R.id.sorting_dialog_radio_custom, R.id.sorting_dialog_radio_random};
        int[] masks = {SORT_BY_NAME, SORT_BY_PATH, SORT_BY_DATE_MODIFIED, SORT_BY_SIZE, SORT_BY_CUSTOM, SORT_BY_RANDOM};
        String[] titles = {"Name", "Path", "Last modified", "Size", "Custom", "Random"};
        for (int i = 0; i < ids.length; i++) {
            RadioButton button = new RadioButton(activity);
            button.setId(ids[i]);
            button.setText(titles[i]);
            sorting.addView(button);
            // If several field bits are set, each check replaces the previous one, so the last
            // matching button stays checked. For 1026 only bit 2 matches, so Last modified is
            // checked.
            if ((current & masks[i]) != 0) {
                sorting.check(ids[i]);
            }
        }
        view.addView(sorting);
        View divider = new View(activity);
        divider.setId(R.id.sorting_dialog_order_divider);
        divider.setMinimumHeight(2);
        view.addView(divider);
        RadioGroup order = new RadioGroup(activity);
        RadioButton ascending = new RadioButton(activity);
        ascending.setId(View.generateViewId());
        ascending.setText("Ascending");
        RadioButton descending = new RadioButton(activity);
        descending.setId(View.generateViewId());
        descending.setText("Descending");
        order.addView(ascending);
        order.addView(descending);
        order.check((current & SORT_DESCENDING) != 0 ? descending.getId() : ascending.getId());
        view.addView(order);
        // The order choice is hidden while custom or random sorting is checked.
        sorting.setOnCheckedChangeListener(new RadioSelectionListener(-1, sorting, this));
        this.dialog = new BottomDialog(activity, null, null, view,
                activity.getString(android.R.string.ok), (d, which) -> {
                    // Date modified is kept when no field button is checked.
                    int mask = SORT_BY_DATE_MODIFIED;
                    for (int i = 0; i < ids.length; i++) {
                        if (sorting.getCheckedRadioButtonId() == ids[i]) {
                            mask = masks[i];
                        }
                    }
                    if (order.getCheckedRadioButtonId() == descending.getId()) {
                        // The descending bit is added whatever field is checked. For example, Size
                        // with Descending stores 4 | 1024 = 1028.
                        mask |= SORT_DESCENDING;
                    }
                    prefs.edit().putInt(key, mask).apply();
                    d.dismiss();
                    callback.invoke();
                }, activity.getString(android.R.string.cancel), null);
    }
}
