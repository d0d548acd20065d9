package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopHiddenFoldersActivity;
import helpers.TaskRunner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** A folder picked to be hidden: a .nomedia file is made in it in the background. */
public final class FilePickerCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final TopHiddenFoldersActivity activity;

    public FilePickerCallback(TopHiddenFoldersActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object path) {
        TaskRunner.runInBackground(new NoMediaFileCreator(activity, String.valueOf(path)));
        return Unit.INSTANCE;
    }
}
