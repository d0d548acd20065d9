/*
 * Receives a new brush size from the editor, stores it under last_editor_brush_size in the app's
 * shared preferences and then applies it to TopEditActivity2.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopEditActivity2;

import kotlin.Unit;
import extensions.AppSettings;
import functions.OneArgFunction;
import runtime.KotlinLambda;

public final class BrushSizeChangeCallback extends KotlinLambda implements OneArgFunction {

    public final TopEditActivity2 activity;

    public BrushSizeChangeCallback(TopEditActivity2 topEditActivity2) {
        super(1);
        this.activity = topEditActivity2;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object obj) {
        // The argument arrives as a boxed Number, and intValue drops any fraction, so 12.7 becomes
        // 12.
        int intValue = ((Number) obj).intValue();
        // apply writes asynchronously, so saving the size does not hold up the call to
        // updateBrushSize that follows.
        AppSettings.getConfig(this.activity).prefs.edit().putInt("last_editor_brush_size", intValue).apply();
        int companion = TopEditActivity2.COMPANION;
        this.activity.updateBrushSize(intValue);
        return Unit.INSTANCE;
    }
}
