/*
 * Runs after a yes/no confirmation and starts a copy or move of media files into a target path.
 * First it checks write access on the first file. When the platform requires MediaStore access
 * that is missing, it requests access for every file's URI and defers the operation to a
 * MoveCompletionCallback with the same arguments. Otherwise it starts the copy or move at once.
 */
package app.gallery.ui;

import java.util.ArrayList;

import extensions.FileUtils;
import extensions.PermissionUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import models.MediaFile;
import utils.ArrayUtils;

public final class MoveFilesCallback extends Lambda implements Function1 {
    /**
     * Must be non-empty when invoke runs with true, because first throws on an empty list.
     */
    public final ArrayList<MediaFile> items;
    public final BaseActivity activity;
    public final boolean keepOriginal;
    public final String path;
    public final boolean showProgress;
    public final boolean overwrite;

    public MoveFilesCallback(BaseActivity fileBrowserActivity, String path, ArrayList<MediaFile> items, boolean overwrite, boolean keepOriginal, boolean showProgress) {
        super(1);
        this.items = items;
        this.activity = fileBrowserActivity;
        this.path = path;
        this.overwrite = overwrite;
        this.keepOriginal = keepOriginal;
        this.showProgress = showProgress;
    }

    @Override
    public Object invoke(Object object) {
        if ((Boolean) object) {
            ArrayList<MediaFile> items = this.items;
            MediaFile first = kotlin.collections.CollectionsKt.first(items);
            BaseActivity fileBrowserActivity = this.activity;
            // Only the first item is tested, on the assumption that the rest share its access.
            boolean hasAccess = ArrayUtils.hasWriteAccess(first, fileBrowserActivity);
            if (PermissionUtils.needsMediaStoreAccess(fileBrowserActivity) && !hasAccess) {
                ArrayList uris = FileUtils.getFileUris(fileBrowserActivity, items);
                // All six settings are passed unchanged, so the deferred call behaves the same as
                // the direct call below.
                fileBrowserActivity.requestMediaStoreAccess(uris, new MoveCompletionCallback(fileBrowserActivity, this.path, items, this.overwrite, this.keepOriginal, this.showProgress));
            } else {
                BaseActivity.startCopyMove(fileBrowserActivity, this.path, items, this.overwrite, this.keepOriginal, this.showProgress);
            }
        }
        return Unit.INSTANCE;
    }
}
