/*
 * Wraps one path in a list and passes it to FileActions.handleSelectedPaths with the show-all
 * view-pager activity. This reuses the multi-path handler for a single item.
 */
package app.gallery.ui;

import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;

import java.util.ArrayList;

import extensions.FileActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import utils.ArrayUtils;

public final class ShowAllSelectAction extends Lambda implements Function0 {
    public final TopViewPagerShowAllActivity activity;
    public final String path;

    public ShowAllSelectAction(TopViewPagerShowAllActivity topViewPagerShowAllActivity, String path) {
        super(0);
        this.activity = topViewPagerShowAllActivity;
        this.path = path;
    }

    @Override
    public Object invoke() {
        ArrayList paths = ArrayUtils.arrayListOf(new String[]{this.path});
        FileActions.handleSelectedPaths(this.activity, paths);
        return Unit.INSTANCE;
    }
}
