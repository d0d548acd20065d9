package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopHiddenFoldersActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/** A .nomedia file was made: the hidden folders list is loaded again. */
public final class NoMediaCreatedCallback extends Lambda implements s7.a_2 {
    public final TopHiddenFoldersActivity activity;

    public NoMediaCreatedCallback(TopHiddenFoldersActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object a() {
        activity.loadFolders();
        return Unit.INSTANCE;
    }
}
