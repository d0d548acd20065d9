/*
 * Reacts to each change of search text in TopMediaRecentActivity. It stores the query, queues
 * RecentSearchTask with it, and lets pull-to-refresh work only while the query is empty and the
 * setting allows it.
 */
package app.gallery.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;

import kotlin.Unit;
import extensions.AppSettings;
import functions.OneArgFunction;
import helpers.TaskRunner;
import runtime.KotlinIntrinsics;
import runtime.KotlinLambda;

public final class SearchQueryCallback extends KotlinLambda implements OneArgFunction {

    public final TopMediaRecentActivity activity;

    public SearchQueryCallback(TopMediaRecentActivity topMediaRecentActivity) {
        super(1);
        this.activity = topMediaRecentActivity;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object obj) {
        String str = (String) obj;
        KotlinIntrinsics.checkNotNullParameter(str, "text");
        this.activity.searchQuery = str;
        // The refresh layout is updated right after the search is queued. For example, the text
        // "cat" disables it, and clearing the text re-enables it only if isPullToRefreshEnabled
        // returns true.
        TaskRunner.runInBackground(new RecentSearchTask(this.activity, str));
        ((SwipeRefreshLayout) this.activity.findCachedViewById(R.id.media_refresh_layout)).setEnabled(str.length() == 0 && AppSettings.getConfig(this.activity).isPullToRefreshEnabled());
        return Unit.INSTANCE;
    }
}
