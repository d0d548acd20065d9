/*
 * Shows a bottom dialog with a list whose rows are media names. The adapter starts empty, and
 * showItems replaces its contents from a list of MediaItem objects, so the list shows only what
 * the last call passed.
 */
package dialogs;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import models.MediaItem;
import popups.BottomDialog;

/** Dialog listing media; showItems fills it with the items gathered for its activity. */
public final class DialogHolder {
    public final Activity activity;
    public final ArrayAdapter<String> names;
    public final BottomDialog dialog;

    public DialogHolder(Activity activity) {
        this.activity = activity;
        ListView list = new ListView(activity);
        this.names = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(names);
        this.dialog = new BottomDialog(activity, null, null, list, activity.getString(android.R.string.ok), null, null, null);
    }

    public void showItems(ArrayList<MediaItem> items) {
        // Clearing first means repeated calls replace the rows rather than append; an empty list
        // leaves the dialog blank.
        names.clear();
        for (MediaItem item : items) {
            names.add(item.name);
        }
        names.notifyDataSetChanged();
    }
}
