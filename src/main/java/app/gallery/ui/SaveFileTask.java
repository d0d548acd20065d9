/*
 * Background save step: fetches the activity's current image editor and, if there is one, calls
 * FileActions.saveToFile with the stored name and folder, that editor's rotationDegrees and a
 * SaveFileCallback bound to the activity.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;

import extensions.FileActions;
import search.ui.ImageEditor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveFileTask extends Lambda implements Function0 {
    public final String folder;
    public final TopViewPagerActivity activity;
    public final String name;

    public SaveFileTask(TopViewPagerActivity topViewPagerActivity, String str, String str2) {
        super(0);
        this.activity = topViewPagerActivity;
        this.name = str;
        this.folder = str2;
    }

    @Override
    public final Object invoke() {
        int marker = TopViewPagerActivity.companionMarker;
        ImageEditor fragment = this.activity.getCurrentImageEditor();
        // With no current editor, nothing is saved and no callback is created, so no completion is
        // reported.
        if (fragment != null) {
            TopViewPagerActivity topViewPagerActivity = this.activity;
            FileActions.saveToFile(topViewPagerActivity, this.name, this.folder, fragment.rotationDegrees, true, new SaveFileCallback(topViewPagerActivity));
        }
        return Unit.INSTANCE;
    }
}
