package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;

import search.ui.ImageEditor;

// Opens the given path and mime type for the item of the current page of
// TopViewPagerOnePictureActivity, if there is one.
public final class OnePictureDeferredAction extends t7.i_2 implements s7.a_2 {
    public final TopViewPagerOnePictureActivity activity;
    public final String path;
    public final String mimeType;

    public OnePictureDeferredAction(TopViewPagerOnePictureActivity activity, String path, String mimeType) {
        super(0);
        this.activity = activity;
        this.path = path;
        this.mimeType = mimeType;
    }

    @Override
    public final Object a() {
        int defaultPosition = TopViewPagerOnePictureActivity.DEFAULT_POSITION;
        ImageEditor editor = this.activity.getCurrentImageEditor();
        // Without a current editor the call does nothing. Otherwise the path opens at the editor's
        // currentItem, with an OpenPathCallback for this activity.
        if (editor != null) {
            TopViewPagerOnePictureActivity activity = this.activity;
            extensions.FileActions.openPath(activity, path, true);
        }

        return h7.g_2.a;
    }
}
