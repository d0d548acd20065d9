/*
 * Handles a picked folder in OldMainActivity. When the pick type is 1 or the config is not locked,
 * it opens the folder through an access check, unless the folder equals the last path. Otherwise
 * it records the path as pending, adds it to the history and rebuilds the adapter with the
 * activity's directories.
 */
package app.gallery.ui;

import extensions.AppSettings;
import extensions.FileActions;
import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;
import models.PickResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OldMainItemCallback extends Lambda implements Function1 {
    public final OldMainActivity this$0;

    public OldMainItemCallback(OldMainActivity this$0) {
        super(1);
        this.this$0 = this$0;
    }

    @Override
    public final Object invoke(Object obj) {
        t7.h_2.e(obj, "it");
        String path = ((PickResult) obj).path;
        int flags = ((PickResult) obj).type;
        // Type 1 skips the lock test entirely, so it always takes the open branch.
        if (flags == 1 || !AppSettings.getConfig(this.this$0).isLocked()) {
            // Picking the last path again does nothing.
            if (!t7.h_2.a(path, AppSettings.getConfig(this.this$0).getLastPath())) {
                OldMainActivity oldMainActivity = this.this$0;
                FileActions.checkFolderAccess(oldMainActivity, path, new OpenDirectoryAction(oldMainActivity, path));
            }
        } else {
            OldMainActivity oldMainActivity2 = this.this$0;
            oldMainActivity2.pendingPath = path;
            oldMainActivity2.pathHistory.add(path);
            // mask 4: the third argument takes its default value
            OldMainActivity.setupAdapter(oldMainActivity2, oldMainActivity2.directories, "", false, 4);
        }
        return Unit.INSTANCE;
    }
}
