package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;

import extensions.AppSettings;
import h7.g_2;
import s7.a_2;
import t7.i_2;

public final class RecycleBinTask extends i_2 implements a_2 {
    public final TopMediaActivity activity;

    public RecycleBinTask(TopMediaActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Deletes the directory entry keyed "recycle_bin" through the DAO. Nothing here touches the
     * files.
     */
    @Override // s7.a_2
    public final Object a() {
        AppSettings.directoryDao(this.activity).deleteDirectory("recycle_bin");
        return g_2.a;
    }
}
