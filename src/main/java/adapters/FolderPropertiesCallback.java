/*
 * Opens the properties dialog for path once storage access is granted, passing the show-hidden
 * setting from the adapter's config.
 */
package adapters;

import app.adapters.DirectoryAdapter;
import dialogs.PropertiesDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Access to the folder granted: its properties dialog opens. */
public final class FolderPropertiesCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final DirectoryAdapter adapter;
    public final String path;

    public FolderPropertiesCallback(DirectoryAdapter adapter, String path) {
        super(1);
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public Unit invoke(Boolean granted) {
        // The Boolean is unboxed, so null throws; false returns without opening any dialog.
        if (granted) {
            new PropertiesDialog(adapter.hostActivity, path, adapter.config.getShowHidden());
        }
        return Unit.INSTANCE;
    }
}
