/*
 * Adapts TopSettingsActivity.exportSettings into a one-argument function that receives an
 * OutputStream, so the settings are written into whatever stream the caller opened.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity;

import java.io.OutputStream;

import kotlin.Unit;
import functions.OneArgFunction;
import runtime.KotlinLambda;

public final class ExportStreamCallback extends KotlinLambda implements OneArgFunction {

    public final TopSettingsActivity activity;

    public ExportStreamCallback(TopSettingsActivity topSettingsActivity) {
        super(1);
        this.activity = topSettingsActivity;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object obj) {
        // A non-OutputStream argument fails here with ClassCastException, and no close call is
        // made in this callback.
        OutputStream outputStream = (OutputStream) obj;
        int companion = TopSettingsActivity.COMPANION;
        this.activity.exportSettings(outputStream);
        return Unit.INSTANCE;
    }
}
