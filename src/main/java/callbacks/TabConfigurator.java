/*
 * Builds the custom view for each of MainActivity's tabs: a vertical, centered LinearLayout
 * holding an icon above a title, both taken from the activity's arrays at the tab's position.
 */
package callbacks;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity;

/** Tab setup for the TabLayoutMediator. Id 3: MainActivity's tabs with a custom icon/title view. */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final int id;
    public final MainActivity activity;

    public TabConfigurator(int id, MainActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // There are no case labels, so every id, not only 3, builds this view.
        switch (this.id) {
            default: {
                // tab_icon/tab_text of the custom tab view take the page's icon and title.
                LinearLayout view = new LinearLayout(this.activity);
                view.setOrientation(LinearLayout.VERTICAL);
                view.setGravity(Gravity.CENTER);
                ImageView icon = new ImageView(this.activity);
                icon.setId(R.id.tab_icon);
                // position indexes tabIcons and tabTitles directly, so both arrays need an entry
                // for every page, or ArrayIndexOutOfBoundsException is thrown.
                icon.setImageResource(this.activity.tabIcons[position]);
                view.addView(icon);
                TextView text = new TextView(this.activity);
                text.setId(R.id.tab_text);
                text.setText(this.activity.tabTitles[position]);
                view.addView(text);
                // The custom view takes the place of the tab's default icon and text display.
                tab.setCustomView(view);
                return;
            }
        }
    }
}
