/*
 * Handles a checked change in the filter radio group. The checked id selects all, photos or
 * videos. Each choice sets the toolbar title, checks the matching radio button in rootView, then
 * updates the single page that the ViewPager2 is showing. Page 0 calls albumsFragment directly,
 * page 1 resets and refreshes libraryFragment, and page 2 clears and reloads searchFragment. All
 * page work depends on activity.popupWindow still showing, which is why the popup is dismissed
 * last. selectedRadioId on the activity is written on every call.
 */
package app.gallery.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.MainActivity;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu4;

import helpers.Config;

// Applies the media filter picked in the filter popup of MainActivity to the page currently
// shown, then dismisses the popup.
public final class TabSelectionListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Shared with the activity. Its popupWindow, pager and three fragments are read fresh on every
     * change and may each be null.
     */
    public final MainActivity activity;
    /**
     * The popup's content view; the matching radio button is looked up here and checked
     * explicitly.
     */
    public final View rootView;

    public TabSelectionListener(MainActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    /**
     * One call changes at most one page: every page branch ends the switch with break or reaches
     * its end, so later page checks never run after a match.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, final int checkedId) {
        MainActivity activity = this.activity;
        int tabIndex = MainActivity.COMPANION;

        t7.h_2.e(activity, "this$0");

        // Stored before the switch, so even an id matching none of the three cases is remembered;
        // such an id only leads to the popup being dismissed.
        activity.selectedRadioId = checkedId;

        View rootView = this.rootView;
        // Each case runs up to three checks in order: page 0, then page 1, then page 2. Each check
        // needs the popup showing and a non-null pager. Example: with the library page showing,
        // check 0 fails, check 1 matches and breaks, and check 2 is never reached.
        switch (checkedId) {
            case R.id.radio_button1_all:
                TextView textView1 = (TextView) activity.findCachedView(R.id.top_toolbar_title_text);
                // The title view may be missing from the cache, so it is null-checked before
                // setText.
                if (textView1 != null)
                    textView1.setText(R.string.all);
                ((RadioButton) rootView.findViewById(R.id.radio_button1_all)).setChecked(true);
                PopupWindow popup1 = activity.popupWindow;
                // If the popup is gone or hidden, no page branch runs; only the title, the radio
                // button and selectedRadioId change.
                if (popup1 != null && popup1.isShowing()) {
                    ViewPager2 p1 = activity.pager;
                    if (p1 != null && p1.getCurrentItem() == 0) {
                        // An IllegalStateException from the albums call leads to a pager rebuild
                        // and a retry, instead of being propagated.
                        try{
                            if (activity.albumsFragment != null) {
                                activity.albumsFragment.showAll();
                            }
                        } catch (IllegalStateException e) {
                            // The pager is rebuilt first, and only then is the retry queued on a
                            // new main-looper handler to run 100 ms later.
                            activity.setupViewPager();
                            final Handler handler1 = new Handler(Looper.getMainLooper());
                            final MainActivity finalActivity1 = activity;

                            handler1.postDelayed(new ShowAllRetryRunnable(finalActivity1, 0), 100);
                        }
                        // Reached whether or not albumsFragment exists, so page 0 never falls
                        // through to the library or search checks.
                        break;
                    }
                }
                PopupWindow popup2 = activity.popupWindow;
                if (popup2 != null && popup2.isShowing()) {
                    ViewPager2 p1 = activity.pager;
                    if (p1 != null && p1.getCurrentItem() == 1) {
                        if (activity.libraryFragment != null) {
                            // Order here: mark media as not loaded, show the indicator, detach the
                            // grid adapter, set the filter, then call refreshMedia to load again.
                            activity.libraryFragment.mediaLoaded = false;
                            // Each cached view is skipped when absent, so a fragment without its
                            // views still gets the flag, filter and refresh.
                            if (activity.libraryFragment.findCachedViewById(R.id.media_refresh_layout) != null) {
                                ((SwipeRefreshLayout) activity.libraryFragment.findCachedViewById(R.id.media_refresh_layout)).setRefreshing(true);
                            }
                            if (activity.libraryFragment.findCachedViewById(R.id.media_grid) != null) {
                                ((TopMyRecyclerView) activity.libraryFragment.findCachedViewById(R.id.media_grid)).setAdapter(null);
                            }
                            FragmentActivity host = activity.libraryFragment.getActivity();
                            // The config comes from the fragment's host activity. A fragment that
                            // is not attached has no host, so the filter stays as it was, but
                            // refreshMedia still runs.
                            Config config = host != null ? extensions.AppSettings.getConfig(host) : null;
                            if (config != null) {
                                // The all choice stores filter 63; the photos case stores 61 and
                                // the videos case 2, on both the library and search pages.
                                config.setMediaFilter(63);
                            }
                            activity.libraryFragment.refreshMedia();
                        }
                        break;
                    }
                }
                PopupWindow popup3 = activity.popupWindow;
                if (popup3 != null && popup3.isShowing()) {
                    ViewPager2 p1 = activity.pager;
                    if (p1 != null && p1.getCurrentItem() == 2) {
                        // The search branch has no break of its own; being the last check, control
                        // reaches the end of the case anyway.
                        if (activity.searchFragment != null) {
                            ((TopMyRecyclerView) activity.searchFragment.getCachedView(R.id.search_grid)).setAdapter(null);
                            // The grid adapter is cleared above before the filter changes, so the
                            // reload below starts from an empty grid.
                            FragmentActivity host = activity.searchFragment.getActivity();
                            Config config = host != null ? extensions.AppSettings.getConfig(host) : null;
                            if (config != null) {
                                config.setMediaFilter(63);
                            }
                            // The search menu is looked up from the host twice: once to clear the
                            // query and once to set the hint. Each step is skipped if the host,
                            // menu or field is missing.
                            Activity activity2 = activity.searchFragment.getActivity();
                            if (activity2 != null) {
                                TopMySearchMenu4 searchMenu = (TopMySearchMenu4) activity2.findViewById(R.id.fragment_menu3);
                                if (searchMenu != null) {
                                    // Cast to EditText but held as a TextView, since only setText
                                    // is needed.
                                    TextView searchText = (EditText) searchMenu.findCachedViewById(R.id.top_toolbar_search4);
                                    if (searchText != null) {
                                        searchText.setText("");
                                    }
                                }
                            }
                            Activity activity3 = activity.searchFragment.getActivity();
                            if (activity3 != null) {
                                TopMySearchMenu4 searchMenu = (TopMySearchMenu4) activity3.findViewById(R.id.fragment_menu3);
                                if (searchMenu != null) {
                                    String string = activity.searchFragment.getString(R.string.search_files);
                                    t7.h_2.d(string, "getString(R.string.search_files)");

                                    // The hint names the active filter: search_files here,
                                    // search_photos and search_videos in the other two cases.
                                    searchMenu.setHintText(string);
                                }
                            }
                            // Runs last, after the filter, the cleared query and the hint are in
                            // place.
                            activity.searchFragment.loadCachedMedia();
                        }
                    }
                }
                break;
            // Same three page checks as the all case; only showPhotos, filter 61 and the photos
            // title and hint differ.
            case R.id.radio_button2_photos:
                TextView textView2 = (TextView) activity.findCachedView(R.id.top_toolbar_title_text);
                if (textView2 != null)
                    textView2.setText(R.string.photos);
                ((RadioButton) rootView.findViewById(R.id.radio_button2_photos)).setChecked(true);
                PopupWindow popup4 = activity.popupWindow;
                if (popup4 != null && popup4.isShowing()) {
                    ViewPager2 p1 = activity.pager;
                    if (p1 != null && p1.getCurrentItem() == 0) {
                        try{
                            if (activity.albumsFragment != null) {
                                activity.albumsFragment.showPhotos();
                            }
                        } catch (IllegalStateException e) {
                            // Same recovery as the all case, so a failing albums call still ends
                            // with a rebuilt pager and a delayed retry.
                            activity.setupViewPager();
                            final Handler handler2 = new Handler(Looper.getMainLooper());
                            final MainActivity finalActivity2 = activity;

                            // Photos retries through ShowPhotosRetryRunnable; each case has its
                            // own retry class with the same 100 ms delay.
                            handler2.postDelayed(new ShowPhotosRetryRunnable(finalActivity2, 0), 100);
                        }
                        break;
                    }

                }
                PopupWindow popup5 = activity.popupWindow;
                if (popup5 != null && popup5.isShowing()) {
                    ViewPager2 p1 = activity.pager;
                    if (p1 != null && p1.getCurrentItem() == 1) {
                        if (activity.libraryFragment != null) {
                            // Same library reset order as the all case; here the cached views are
                            // cast and used directly.
                            activity.libraryFragment.mediaLoaded = false;
                            ((SwipeRefreshLayout) activity.libraryFragment.findCachedViewById(R.id.media_refresh_layout)).setRefreshing(true);
                            ((TopMyRecyclerView) activity.libraryFragment.findCachedViewById(R.id.media_grid)).setAdapter(null);
                            FragmentActivity host = activity.libraryFragment.getActivity();
                            Config config = host != null ? extensions.AppSettings.getConfig(host) : null;
                            if (config != null) {
                                // Filter 61 is passed to setMediaFilter as it stands, and
                                // refreshMedia below loads with it.
                                config.setMediaFilter(61);
                            }
                            activity.libraryFragment.refreshMedia();
                        }
                        break;
                    }
                }
                PopupWindow popup6 = activity.popupWindow;
                if (popup6 != null && popup6.isShowing()) {
                    ViewPager2 p1 = activity.pager;
                    if (p1 != null && p1.getCurrentItem() == 2) {
                        if (activity.searchFragment != null) {
                            ((TopMyRecyclerView) activity.searchFragment.getCachedView(R.id.search_grid)).setAdapter(null);
                            FragmentActivity host = activity.searchFragment.getActivity();
                            Config config = host != null ? extensions.AppSettings.getConfig(host) : null;
                            if (config != null) {
                                // The search page gets the same filter value as the library page
                                // for this choice, so both pages agree.
                                config.setMediaFilter(61);
                            }
                            Activity activity4 = activity.searchFragment.getActivity();
                            if (activity4 != null) {
                                TopMySearchMenu4 searchMenu = (TopMySearchMenu4) activity4.findViewById(R.id.fragment_menu3);
                                if (searchMenu != null) {
                                    TextView searchText = (EditText) searchMenu.findCachedViewById(R.id.top_toolbar_search4);
                                    if (searchText != null) {
                                        searchText.setText("");
                                    }
                                }
                            }
                            Activity activity5 = activity.searchFragment.getActivity();
                            if (activity5 != null) {
                                TopMySearchMenu4 searchMenu = (TopMySearchMenu4) activity5.findViewById(R.id.fragment_menu3);
                                if (searchMenu != null) {
                                    String string = activity.searchFragment.getString(R.string.search_photos);
                                    t7.h_2.d(string, "getString(R.string.search_photos)");
                                    // The photos hint replaces whatever hint the search menu
                                    // showed before.
                                    searchMenu.setHintText(string);
                                }
                            }
                            // Reload happens only after the filter and the menu text are updated.
                            activity.searchFragment.loadCachedMedia();
                        }
                    }
                }
                break;
            // The videos case mirrors the other two, with showVideos, filter 2 and the videos
            // title and hint.
            case R.id.radio_button3_videos:
                TextView textView = (TextView) activity.findCachedView(R.id.top_toolbar_title_text);
                if (textView != null)
                    textView.setText(R.string.videos);
                ((RadioButton) rootView.findViewById(R.id.radio_button3_videos)).setChecked(true);
                PopupWindow popup7 = activity.popupWindow;
                if (popup7 != null && popup7.isShowing()) {
                    ViewPager2 p1 = activity.pager;
                    if (p1 != null && p1.getCurrentItem() == 0) {
                        try{
                            if (activity.albumsFragment != null) {
                                activity.albumsFragment.showVideos();
                            }
                        } catch (IllegalStateException e) {
                            activity.setupViewPager();
                            final Handler handler3 = new Handler(Looper.getMainLooper());
                            final MainActivity finalActivity3 = activity;

                            // The retry for videos is ShowVideosRetryRunnable, queued 100 ms after
                            // the pager rebuild.
                            handler3.postDelayed(new ShowVideosRetryRunnable(finalActivity3, 0), 100);
                        }
                        break;
                    }

                }
                PopupWindow popup8 = activity.popupWindow;
                if (popup8 != null && popup8.isShowing()) {
                    ViewPager2 p1 = activity.pager;
                    if (p1 != null && p1.getCurrentItem() == 1) {
                        if (activity.libraryFragment != null) {
                            activity.libraryFragment.mediaLoaded = false;
                            ((SwipeRefreshLayout) activity.libraryFragment.findCachedViewById(R.id.media_refresh_layout)).setRefreshing(true);
                            ((TopMyRecyclerView) activity.libraryFragment.findCachedViewById(R.id.media_grid)).setAdapter(null);
                            FragmentActivity host = activity.libraryFragment.getActivity();
                            Config config = host != null ? extensions.AppSettings.getConfig(host) : null;
                            if (config != null) {
                                // Videos store filter 2 here and on the search page below.
                                config.setMediaFilter(2);
                            }
                            activity.libraryFragment.refreshMedia();
                        }
                        break;
                    }
                }
                PopupWindow popup9 = activity.popupWindow;
                if (popup9 != null && popup9.isShowing()) {
                    ViewPager2 p1 = activity.pager;
                    if (p1 != null && p1.getCurrentItem() == 2) {
                        if (activity.searchFragment != null) {
                            ((TopMyRecyclerView) activity.searchFragment.getCachedView(R.id.search_grid)).setAdapter(null);
                            FragmentActivity host = activity.searchFragment.getActivity();
                            Config config = host != null ? extensions.AppSettings.getConfig(host) : null;
                            if (config != null) {
                                config.setMediaFilter(2);
                            }
                            Activity activity6 = activity.searchFragment.getActivity();
                            if (activity6 != null) {
                                TopMySearchMenu4 searchMenu = (TopMySearchMenu4) activity6.findViewById(R.id.fragment_menu3);
                                if (searchMenu != null) {
                                    TextView searchText = (EditText) searchMenu.findCachedViewById(R.id.top_toolbar_search4);
                                    if (searchText != null) {
                                        searchText.setText("");
                                    }
                                }
                            }
                            Activity activity7 = activity.searchFragment.getActivity();
                            if (activity7 != null) {
                                TopMySearchMenu4 searchMenu = (TopMySearchMenu4) activity7.findViewById(R.id.fragment_menu3);
                                if (searchMenu != null) {
                                    String string = activity.searchFragment.getString(R.string.search_videos);
                                    t7.h_2.d(string, "getString(R.string.search_videos)");
                                    // The videos hint replaces the previous hint; the query was
                                    // already cleared just above.
                                    searchMenu.setHintText(string);
                                }
                            }
                            // Reloads the search grid with filter 2 after the text is reset.
                            activity.searchFragment.loadCachedMedia();
                        }
                    }
                }
                break;
        }

        // Dismissal comes after every case, including unknown ids. It must stay after the page
        // work, because each branch checks isShowing; dismissing first would skip every page
        // update.
        PopupWindow popupWindow = activity.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
