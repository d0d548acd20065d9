/*
 * Empties the recycle bin for the settings screen and then shows its size as zero. The cached size
 * and the label are reset directly after the call, without measuring the folder again.
 */
package app.gallery.ui;

import android.widget.TextView;

import kotlin.Unit;
import functions.Function0;
import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity;
import extensions.FileActions;
import extensions.PathUtils;
import runtime.KotlinLambda;

public final class ClearRecycleBinSizeTask extends KotlinLambda implements Function0 {
    public final TopSettingsActivity activity;

    public ClearRecycleBinSizeTask(TopSettingsActivity activity) {
        super(0);
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        TopSettingsActivity topSettingsActivity = this.activity;
        FileActions.emptyRecycleBin(topSettingsActivity, null);
        // The field and the label are reset together, so the stored value and the screen agree.
        topSettingsActivity.recycleBinSize = 0L;
        ((TextView) topSettingsActivity.findCachedViewById(gallery.photogallery.lockgallery.bestgallery.R.id.settings_empty_recycle_bin_size)).setText(PathUtils.formatSize(0L));
        return Unit.INSTANCE;
    }
}
