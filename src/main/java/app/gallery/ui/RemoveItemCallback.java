/*
 * Runs after a file in TopViewPagerActivity has been handled. It drops the file's path from the
 * activity's processingPaths and finishes the activity once the item list it was given is empty.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;

import java.util.ArrayList;

import kotlin.Unit;
import functions.OneArgFunction;
import models.MediaFile;
import models.MediaItem;
import runtime.KotlinLambda;

public final class RemoveItemCallback extends KotlinLambda implements OneArgFunction {

    public final ArrayList<MediaItem> items;

    public final TopViewPagerActivity activity;

    public final MediaFile file;

    public RemoveItemCallback(TopViewPagerActivity topViewPagerActivity, MediaFile mediaFile, ArrayList<MediaItem> arrayList) {
        super(1);
        this.activity = topViewPagerActivity;
        this.file = mediaFile;
        this.items = arrayList;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        // The path leaves processingPaths first, so it is cleared even when the activity then
        // finishes.
        this.activity.processingPaths.remove(this.file.path);
        // items is the list passed in at construction, so emptiness is judged on that list and not
        // reread from the activity.
        if (this.items.isEmpty()) {
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }
}
