/*
 * Keeps the copy/move arguments until the permission answer arrives, then passes them on
 * unchanged.
 */
package app.gallery.ui;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import models.MediaFile;

/** Media store access granted: the copy/move starts with the arguments it was asked with. */
public final class MoveCompletionCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final BaseActivity activity;
    public final String path;
    public final ArrayList<MediaFile> items;
    public final boolean overwrite;
    public final boolean keepOriginal;
    public final boolean showProgress;

    public MoveCompletionCallback(BaseActivity activity, String path, ArrayList<MediaFile> items,
                                  boolean overwrite, boolean keepOriginal, boolean showProgress) {
        super(1);
        this.activity = activity;
        this.path = path;
        this.items = items;
        this.overwrite = overwrite;
        this.keepOriginal = keepOriginal;
        this.showProgress = showProgress;
    }

    @Override
    public Unit invoke(Object granted) {
        // Any answer other than Boolean true, including null or false, drops the request without a
        // callback.
        if (granted instanceof Boolean && (Boolean) granted) {
            // Arguments go in constructor order. So overwrite fills startCopyMove's isCopy,
            // keepOriginal fills deleteAfter, and showProgress fills append. Swapping fields here
            // changes whether files are copied, deleted or appended.
            BaseActivity.startCopyMove(activity, path, items, overwrite, keepOriginal, showProgress);
        }
        return Unit.INSTANCE;
    }
}
