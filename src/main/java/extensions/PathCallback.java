package extensions;

import android.content.Intent;

import app.gallery.ui.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Answer of the storage-access confirm dialog for path: on OK opens the system folder picker so the
 * user can grant access to the storage holding path.
 */
public final class PathCallback implements Function1<Boolean, Unit> {
    public static final int OPEN_DOCUMENT_TREE_REQUEST = 1001;
    public final BaseActivity activity;
    public final String path;

    public PathCallback(BaseActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public Unit invoke(Boolean confirmed) {
        if (confirmed) {
            activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), OPEN_DOCUMENT_TREE_REQUEST);
        }
        return Unit.INSTANCE;
    }
}
