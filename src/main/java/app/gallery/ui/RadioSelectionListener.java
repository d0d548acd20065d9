/*
 * Reacts to a radio choice in one of two places, picked by kind. Kind 0 is the recent-media filter
 * sheet: it saves a negative day count under recent_days, shows the matching label as the search
 * hint, refreshes the media and closes the sheet. Any other kind is the sort dialog, where only
 * the visibility of the order divider changes. view and data are cast to the types each branch
 * needs, so the constructor arguments must match kind.
 */
package app.gallery.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import dialogs.SortDialog;
import extensions.AppSettings;
import extensions.ViewUtils;
import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu2;
import helpers.Config;
import models.MediaEntry;

import java.util.ArrayList;
import java.util.Calendar;

public final class RadioSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback, which both Activity and View implement, so it can hold the
     * activity for kind 0 or the radio group otherwise.
     */
    public final KeyEvent.Callback view;
    public final Object data;

    public RadioSelectionListener(int kind, KeyEvent.Callback view, Object data) {
        this.kind = kind;
        this.view = view;
        this.data = data;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reused as the leap-year flag in the year branch.
        boolean customSelected = false;
        int days = 0;
        Object dialog = data;
        switch (kind) {
            case 0:
                TopMediaRecentActivity activity = (TopMediaRecentActivity) view;
                androidx.appcompat.app.AppCompatDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) dialog;
                ArrayList<MediaEntry> mediaList = TopMediaRecentActivity.mediaItems;
                t7.h_2.e(activity, "this$0");
                t7.h_2.e(bottomSheetDialog, "$bottomSheetDialog");
                if (checkedId == R.id.radioWeekButton) {
                    // The week choice is a fixed seven days back, stored as -7.
                    AppSettings.getConfig(activity).prefs.edit().putInt("recent_days", -7).apply();
                    TopMySearchMenu2 menu = (TopMySearchMenu2) activity.findCachedViewById(R.id.media_menu);
                    days = R.string.last_week;
                    String label = activity.getString(days);
                    t7.h_2.d(label, "getString(R.string.last_week)");
                    menu.setSearchHint(label);
                    activity.refreshMedia();
                } else {
                    if (checkedId == R.id.radioMoonButton) {
                        Config preferences = AppSettings.getConfig(activity);
                        Calendar instance = Calendar.getInstance();
                        t7.h_2.d(instance, "getInstance()");
                        Object clone = instance.clone();
                        Calendar calendar = (Calendar) clone;
                        // Fields 2 and 5 are Calendar.MONTH and Calendar.DAY_OF_MONTH. A copy of
                        // now is moved one month back and the length of that month is stored
                        // negated, so a choice made in March stores -28 or -29 from February.
                        calendar.add(2, -1);
                        int actualMaximum = -calendar.getActualMaximum(5);
                        preferences.prefs.edit().putInt("recent_days", actualMaximum).apply();
                        TopMySearchMenu2 menu = (TopMySearchMenu2) activity.findCachedViewById(R.id.media_menu);
                        days = R.string.last_moon;
                        String label = activity.getString(days);
                        t7.h_2.d(label, "getString(R.string.last_moon)");
                        menu.setSearchHint(label);
                        activity.refreshMedia();
                    } else if (checkedId == R.id.radioYearButton) {
                        Config preferences = AppSettings.getConfig(activity);
                        // Field 1 is Calendar.YEAR, so the length of the previous year, not the
                        // current one, sets the range.
                        int year = Calendar.getInstance().get(1) - 1;
                        // Leap year check for the previous year
                        if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) {
                            customSelected = true;
                        }
                        int daysInYear = customSelected ? 366 : 365;
                        preferences.prefs.edit().putInt("recent_days", -daysInYear).apply();
                        TopMySearchMenu2 menu = (TopMySearchMenu2) activity.findCachedViewById(R.id.media_menu);
                        days = R.string.last_year;
                        String label = activity.getString(days);
                        t7.h_2.d(label, "getString(R.string.last_year)");
                        menu.setSearchHint(label);
                        activity.refreshMedia();
                    }
                }
                // Runs after any choice, including an id that no branch matches, in which case
                // nothing is saved.
                bottomSheetDialog.dismiss();
                break;

            default:
                final View dialogView = (RadioGroup) view;
                SortDialog sortingDialog = (SortDialog) dialog;
                t7.h_2.e(sortingDialog, "this$0");

                // The name and path choices don't change the divider
                if (checkedId != ((RadioButton) dialogView.findViewById(R.id.sorting_dialog_radio_name)).getId()) {
                    ((RadioButton) dialogView.findViewById(R.id.sorting_dialog_radio_path)).getId();
                }

                // The divider is shown for every option except custom and random.
                boolean isSortingCustom = checkedId == ((RadioButton) dialogView.findViewById(R.id.sorting_dialog_radio_custom)).getId()
                        || checkedId == ((RadioButton) dialogView.findViewById(R.id.sorting_dialog_radio_random)).getId();

                View divider = sortingDialog.view.findViewById(R.id.sorting_dialog_order_divider);
                t7.h_2.d(divider, "view.sorting_dialog_order_divider");
                ViewUtils.setVisible(divider, !isSortingCustom);
                break;
        }
    }
}
