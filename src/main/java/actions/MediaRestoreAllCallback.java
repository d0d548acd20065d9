package actions;

import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;

/** The recycle bin's media were restored: its media screen closes, as MediaEmptyBinCallback does. */
public final class MediaRestoreAllCallback extends MediaEmptyBinCallback {
    public MediaRestoreAllCallback(TopMediaActivity activity) {
        super(activity);
    }
}
