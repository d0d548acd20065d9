package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopHiddenFoldersActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/** A .nomedia file was made: the hidden folders list is loaded again. */
public final class NoMediaCreatedCallback extends Lambda implements Function0 {
    public final TopHiddenFoldersActivity activity;

    public NoMediaCreatedCallback(TopHiddenFoldersActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.loadFolders();
        return Unit.INSTANCE;
    }
}
