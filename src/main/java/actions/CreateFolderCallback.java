/*
 * Asks for a folder name under path once access is granted and creates the folder if the name
 * passes every check. The dialog's OK handler does this work, so the dialog stays open on a
 * rejected name and closes only after the folder exists.
 */
package actions;

import android.widget.EditText;

import java.io.File;

import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import popups.BottomDialog;

/**
 * Access to path granted: the name of a new folder under path is asked; a free, valid name makes
 * the folder and the albums page reloads.
 */
public final class CreateFolderCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final MainActivity activity;
    public final String path;

    public CreateFolderCallback(MainActivity activity, String path) {
        super(1);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public Unit invoke(Object granted) {
        // Only an explicit false stops here; null or any non-Boolean value goes on as if access
        // were granted.
        if (Boolean.FALSE.equals(granted)) {
            return Unit.INSTANCE;
        }
        EditText input = new EditText(activity);
        input.setSingleLine(true);
        new BottomDialog(activity, null, path, input, activity.getString(android.R.string.ok), (d, which) -> {
            String name = input.getText().toString().trim();
            File folder = new File(path, name);
            // The checks run left to right, so mkdirs runs only for a non-empty name with no slash
            // that is not yet taken. Input "  Trips " becomes "Trips", while "a/b" is refused.
            if (!name.isEmpty() && !name.contains("/") && !folder.exists() && folder.mkdirs()) {
                d.dismiss();
                if (activity.albumsFragment != null) {
                    activity.albumsFragment.reloadAlbums();
                }
            }
        }, activity.getString(android.R.string.cancel), null);
        return Unit.INSTANCE;
    }
}
