/*
 * Reacts to each change of the directory search text. It rebuilds the grid adapter over the
 * activity's directories filtered by that text, enables pull-to-refresh only when the text is
 * empty and the saved setting allows it, and shows the searching switch label only while text is
 * present.
 */
package app.gallery.ui;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import extensions.AppSettings;
import extensions.ViewUtils;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import t7.h_2;
import kotlin.jvm.internal.Lambda;

public final class DirectoriesSearchCallback extends Lambda implements Function1 {
    public final OldMainActivity activity;

    public DirectoriesSearchCallback(OldMainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        h_2.e(str, "text");
        OldMainActivity oldMainActivity = this.activity;
        OldMainActivity.setupAdapter(oldMainActivity, oldMainActivity.directories, str, false, 4);
        ((SwipeRefreshLayout) oldMainActivity.findCachedViewById(R.id.directories_refresh_layout)).setEnabled(str.length() == 0 && AppSettings.getConfig(oldMainActivity).isPullToRefreshEnabled());
        TextView textView = (TextView) oldMainActivity.findCachedViewById(R.id.directories_switch_searching);
        h_2.d(textView, "directories_switch_searching");
        // For example "cam" shows the label and disables pull-to-refresh, while clearing the text
        // to "" hides the label and lets the setting decide.
        ViewUtils.setVisible(textView, str.length() > 0);
        return Unit.INSTANCE;
    }
}
