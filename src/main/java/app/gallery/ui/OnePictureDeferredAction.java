package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;

import search.ui.ImageEditor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Saves the image at path, turned by the current page's rotation, to newPath for
// TopViewPagerOnePictureActivity, if there is a current page.
public final class OnePictureDeferredAction extends Lambda implements Function0 {
    public final TopViewPagerOnePictureActivity activity;
    public final String path;
    public final String newPath;

    public OnePictureDeferredAction(TopViewPagerOnePictureActivity activity, String path, String newPath) {
        super(0);
        this.activity = activity;
        this.path = path;
        this.newPath = newPath;
    }

    @Override
    public final Object invoke() {
        int defaultPosition = TopViewPagerOnePictureActivity.DEFAULT_POSITION;
        ImageEditor editor = this.activity.getCurrentImageEditor();
        // Without a current editor the call does nothing. Otherwise the image is saved with the
        // editor's rotation, and the viewer reloads when it is done.
        if (editor != null) {
            TopViewPagerOnePictureActivity activity = this.activity;
            extensions.FileActions.saveToFile(activity, path, newPath, editor.rotationDegrees, true, new SaveFileCallback(activity));
        }

        return Unit.INSTANCE;
    }
}
