package app.gallery.ui;

import extensions.FileActions;
import gallery.photogallery.lockgallery.bestgallery.activities.TopPhotoVideoActivity;
import java.util.ArrayList;

public final class ShareSingleAction extends t7.i_2 implements s7.a_2 {
    public final TopPhotoVideoActivity this$0;
    public final String $path;

    public ShareSingleAction(TopPhotoVideoActivity this$0, String path) {
        super(0);
        this.this$0 = this$0;
        this.$path = path;
    }

    @Override
    public final Object a() {
        // share takes a list, so the single path is wrapped in a one-element list.
        ArrayList paths = kotlin.collections.CollectionsKt.arrayListOf(new String[]{this.$path});
        TopPhotoVideoActivity topPhotoVideoActivity = this.this$0;
        FileActions.share(topPhotoVideoActivity, paths);
        return h7.g_2.a;
    }
}
