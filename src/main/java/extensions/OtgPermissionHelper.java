package extensions;

import android.content.Intent;

import app.gallery.ui.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * OK of the USB/OTG chooser dialog for path: opens the system folder picker so the user can pick
 * the root folder of the USB device.
 */
public final class OtgPermissionHelper implements Function0<Unit> {
    public static final int OPEN_OTG_TREE_REQUEST = 1002;
    public final BaseActivity activity;
    public final String path;

    public OtgPermissionHelper(BaseActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public Unit invoke() {
        activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), OPEN_OTG_TREE_REQUEST);
        return Unit.INSTANCE;
    }
}
