package dialogs;

import android.app.Activity;

import java.util.ArrayList;

import extensions.AppSettings;
import kotlin.jvm.functions.Function1;
import models.ChoiceItem;

/**
 * Which media the folders screen counts: images, videos or both. The choice is stored as the
 * media filter and handed to the callback, which reloads the folders. The int is unused.
 */
public final class DirectoryOptionsDialog {
    public final RadioGroupDialog choices;

    public DirectoryOptionsDialog(Activity activity, Function1<Object, ?> callback, int unused) {
        ArrayList<ChoiceItem> items = new ArrayList<>();
        items.add(new ChoiceItem(1, "Images"));
        items.add(new ChoiceItem(2, "Videos"));
        items.add(new ChoiceItem(63, "All"));
        this.choices = new RadioGroupDialog(activity, items, AppSettings.getConfig(activity).getFilterMedia(), filter -> {
            AppSettings.getConfig(activity).setMediaFilter((Integer) filter);
            callback.invoke(filter);
            return kotlin.Unit.INSTANCE;
        });
    }
}
