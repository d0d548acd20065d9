/*
 * A no-argument function that asks the directory DAO of the given media activity to delete its
 * "recycle_bin" entry and returns Unit; it does nothing else here, such as touching files.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;

import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecycleBinTask extends Lambda implements Function0 {
    public final TopMediaActivity activity;

    public RecycleBinTask(TopMediaActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override // Function0
    public final Object invoke() {
        AppSettings.directoryDao(this.activity).deleteDirectory("recycle_bin");
        return Unit.INSTANCE;
    }
}
