/*
 * A zero-argument action that shares one file from TopPhotoVideoActivity. It wraps the captured
 * path in a one-element list and passes it to FileActions.share, which takes a list of paths.
 */
package app.gallery.ui;

import extensions.FileActions;
import gallery.photogallery.lockgallery.bestgallery.activities.TopPhotoVideoActivity;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareSingleAction extends Lambda implements Function0 {
    public final TopPhotoVideoActivity this$0;
    public final String $path;

    public ShareSingleAction(TopPhotoVideoActivity this$0, String path) {
        super(0);
        this.this$0 = this$0;
        this.$path = path;
    }

    @Override
    public final Object invoke() {
        ArrayList paths = kotlin.collections.CollectionsKt.arrayListOf(new String[]{this.$path});
        TopPhotoVideoActivity topPhotoVideoActivity = this.this$0;
        FileActions.share(topPhotoVideoActivity, paths);
        return Unit.INSTANCE;
    }
}
