/*
 * Performs the save step. It reads the current image editor and, if one exists, calls
 * FileActions.saveToFile with the name, source, the editor's rotation in degrees and true, and
 * passes RecentSaveDone to receive the outcome. With no editor it returns without saving.
 */
package app.gallery.ui;

import extensions.FileActions;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity;
import search.ui.ImageEditor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecentSaveTask extends Lambda implements Function0 {
    public final TopViewPagerRecentActivity this$0;
    public final String $name;
    public final String $source;

    public RecentSaveTask(TopViewPagerRecentActivity this$0, String name, String source) {
        super(0);
        this.this$0 = this$0;
        this.$name = name;
        this.$source = source;
    }

    @Override
    public final Object invoke() {
        // The editor is read when the task runs, not when it is created.
        ImageEditor currentEditor = this.this$0.getCurrentImageEditor();
        if (currentEditor != null) {
            TopViewPagerRecentActivity activity = this.this$0;
            FileActions.saveToFile(activity, this.$name, this.$source, currentEditor.rotationDegrees, true, new RecentSaveDone(activity));
        }
        return Unit.INSTANCE;
    }
}
