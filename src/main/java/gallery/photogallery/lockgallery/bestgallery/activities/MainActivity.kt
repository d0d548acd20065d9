/*
 * Runs the app's four-page main screen: a ViewPager2 of albums, library, search and more fragments
 * tied to a TabLayout, plus two swappable top bars, bottom-sheet menus, a filter popup and a
 * rating prompt on back. onCreate builds the pager first, then the albums menu sheet and the
 * toolbar title, because those read the pager position and the albums fragment that the pager
 * setup stores. Each page change shows the matching top bar, rebuilds that page's bottom-sheet
 * menu and writes the media-tab flag to AppSettings. onResume rebuilds the pager when any of the
 * first three fragments is not attached, and registers a local receiver for action-mode broadcasts
 * that onPause unregisters. While action mode is active the tabs are hidden, and on the albums
 * page the button row is shown and swipe refresh is disabled. Views looked up by id are kept in a
 * map so repeated lookups skip findViewById.
 */
package gallery.photogallery.lockgallery.bestgallery.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import gallery.photogallery.lockgallery.bestgallery.R
import gallery.photogallery.lockgallery.bestgallery.views.TopCustomSwipeRefreshLayout
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu4
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu6

import adapters.MainPagerAdapter

import callbacks.TabConfigurator

import app.gallery.ui.BaseActivity
import common.LayoutUpdateRunnable
import app.gallery.ui.MainClickListener
import app.gallery.ui.MainToolbarClickListener
import app.gallery.ui.MenuClickListener
import common.PopupDismissListener
import app.gallery.ui.RateDismissListener as RateCloseListener
import app.gallery.ui.RatingDialogListener as RateFiveStarsListener
import common.RateFourStarsListener
import common.RateLaterListener
import common.RateOneStarListener
import common.RateThreeStarsListener
import common.RateTwoStarsListener
import common.RatingClickDispatcher
import app.gallery.ui.DialogButtonListener as RatingClickForwarder
import common.RatingClickHandler
import app.gallery.ui.RatingDialog
import common.SearchMenuItemListener
import common.SearchTextListener
import app.gallery.ui.TabSelectionListener

import extensions.AppSettings
import extensions.FileActions

import search.ui.GalleryFragment
import search.ui.MainActionHandler
import fragments.MoreFragment
import search.ui.SearchFragment

import app.gallery.MenuActionDispatcher
import app.gallery.ScreenActionListener
import app.gallery.SwitchRunnable

import interfaces.MainActivityCallback
import interfaces.MenuRefreshListener

import listeners.SearchQueryCallback

class MainActivity() : BaseActivity(), MenuRefreshListener, MainActivityCallback {
    companion object {
        const val COMPANION = 0
    }

    /**
     * Set by showPopupWindow each time it opens, so it holds only the most recent popup.
     */
    @JvmField var popupWindow: PopupWindow? = null
    /**
     * Rebuilt by showMoreMenu on every visit to page 0; updateColumnCountItem reads its navigation
     * view.
     */
    @JvmField var moreMenuSheet: BottomSheetDialog? = null
    /**
     * Rebuilt each time page 1 is selected, with the sort, slideshow, adjust-days and recycle-bin
     * items hidden.
     */
    @JvmField var libraryMenuSheet: BottomSheetDialog? = null
    /**
     * Rebuilt each time page 2 is selected; its menu carries the filename toggle.
     */
    @JvmField var searchMenuSheet: BottomSheetDialog? = null
    /**
     * Both stay null until the first setupViewPager, and a null pager is how setupViewPager tells
     * a first run from a later one.
     */
    @JvmField var pager: ViewPager2? = null
    @JvmField var tabLayout: TabLayout? = null

    /**
     * These point at the fragments of the current adapter. Each setupViewPager run replaces all
     * three with new instances, and onResume, onPause and the receiver dereference them with !!.
     */
    @JvmField var albumsFragment: MainActionHandler? = null
    @JvmField var libraryFragment: GalleryFragment? = null
    @JvmField var searchFragment: SearchFragment? = null

    /**
     * Lookup cache for findCachedView, keyed by view id; it lives as long as the activity and
     * never evicts entries.
     */
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Radio button checked when the filter popup opens. updateToolbarTitle keeps it in step with
     * the stored media filter, and its else branch leaves it unchanged.
     */
    @JvmField var selectedRadioId: Int = R.id.radio_button1_all
    /** Whether the search field already forwards its text; the search tab adds that once. */
    @JvmField var searchFieldWatched = false

    @JvmField var tabTitles = arrayOf<String>() // will init in setupViewPager()

    /**
     * Icons in page order: albums, library, search, more, matching tabTitles and the adapter's
     * fragment list.
     */
    @JvmField val tabIcons = arrayOf(
        R.drawable.ic_albums,
        R.drawable.ic_library,
        R.drawable.ic_search,
        R.drawable.ic_home_more
    )

    /**
     * Builds a fresh MainPagerAdapter with four new fragments and stores typed references to the
     * first three. Only on the first run does it also attach the page callback, the tab color
     * listener and the TabLayoutMediator, so none of them is registered twice. It starts by
     * resetting the media-tab flag to false, which matches page 0.
     */
    fun setupViewPager() {
        AppSettings.getConfig(this).setMediaTabSelected(false)
        tabTitles = arrayOf(
            getString(R.string.albums),
            getString(R.string.library),
            getString(R.string.search),
            getString(R.string.more)
        )

        // A later run (onResume) only swaps the adapter: the listeners below stay from the first.
        val firstSetup = pager == null
        // findViewById runs on every call, so later runs get the same pager and tab views again.
        pager = findViewById<View>(R.id.pager) as ViewPager2
        tabLayout = findViewById<View>(R.id.tabs) as TabLayout

        val adapter = MainPagerAdapter(this)

        // The order of the adds fixes each fragment's page index, which the casts below,
        // onPageSelected and the currentItem checks elsewhere all depend on.
        val albumsFragment = MainActionHandler()     // 0
        val libraryFragment = GalleryFragment()         // 1
        val searchFragment = SearchFragment()           // 2
        val moreFragment = MoreFragment()               // 3

        adapter.fragments.add(albumsFragment)
        adapter.fragments.add(libraryFragment)
        adapter.fragments.add(searchFragment)
        adapter.fragments.add(moreFragment)


        // Setting a new adapter replaces the old fragments in the pager, and the fields below are
        // then repointed at the new ones.
        pager!!.adapter = adapter

        // Cast back to concrete types
        this.albumsFragment = adapter.fragments[0] as MainActionHandler
        this.libraryFragment = adapter.fragments[1] as GalleryFragment
        this.searchFragment = adapter.fragments[2] as SearchFragment
        val moreFragmentRef = adapter.fragments[3] as MoreFragment

        // onPageSelected sets up the top bars, menu sheet and navigation bar color for each page.
        // Pages 0, 1 and 2 return early, so only page 3 reaches the shared color code at the end.
        if (firstSetup) pager!!.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    when(position) {
                        0 -> {
                            // Page 0 (albums) marks the media tab unselected, shows the main top
                            // bar, closes and hides the search bar, then rebuilds the albums menu
                            // sheet.
                            AppSettings.getConfig(this@MainActivity)
                                .setMediaTabSelected(false)
                            (findCachedView(R.id.fragment_menu) as TopMySearchMenu6).visibility = View.VISIBLE
                            (findCachedView(R.id.fragment_menu3) as TopMySearchMenu4).closeSearch()
                            (findCachedView(R.id.fragment_menu3) as TopMySearchMenu4).visibility = View.GONE

                            showMoreMenu()

                            tabLayout?.visibility = View.VISIBLE
                            FileActions.hideKeyboard(this@MainActivity)

                            var newColor = ContextCompat.getColor(
                                applicationContext,
                                R.color.main_background
                            )
                            window.setNavigationBarColor(newColor)
                            return
                        }

                        1 -> {
                            // Page 1 (library) shows the main top bar and hides the search bar;
                            // the two visibility lines after the closeSearch call repeat the same
                            // settings.
                            AppSettings.getConfig(this@MainActivity)
                                .setMediaTabSelected(true)
                            (findCachedView(R.id.fragment_menu) as TopMySearchMenu6).visibility = View.VISIBLE
                            (findCachedView(R.id.fragment_menu3) as TopMySearchMenu4).closeSearch()
                            (findCachedView(R.id.fragment_menu3) as TopMySearchMenu4).visibility = View.GONE

                            (findCachedView(R.id.fragment_menu) as TopMySearchMenu6).visibility = View.VISIBLE
                            (findCachedView(R.id.fragment_menu3) as TopMySearchMenu4).visibility = View.GONE

                            // A new sheet is inflated on each visit, replacing the previous
                            // libraryMenuSheet.
                            val bottomSheetDialog = layoutInflater.inflate(
                                R.layout.menu_bottom_sheet,
                                null
                            )
                            libraryMenuSheet = BottomSheetDialog(
                                this@MainActivity,
                                R.style.CustomDialogBottonStyle
                            )
                            libraryMenuSheet?.setContentView(bottomSheetDialog)
                            val navigationView: NavigationView =
                                bottomSheetDialog.findViewById(R.id.navigation_view)
                            navigationView.inflateMenu(R.menu.menu_media)
                            navigationView.setNavigationItemSelectedListener(MenuActionDispatcher(2, this@MainActivity)) // Handle menu clicks
                            // When this holds, items that do not apply to the library page are
                            // hidden before the sheet is ever shown.
                            if (pager?.currentItem == 1) {
                                val sheet = libraryMenuSheet
                                if (sheet != null) {
                                    val moreMenu = sheet.findViewById<NavigationView>(R.id.navigation_view)
                                    // moreMenu!! holds because the sheet's content view was just
                                    // set to the layout that contains navigation_view.
                                    val menu = moreMenu!!.getMenu()
                                    val item2 = menu.findItem(R.id.sort)
                                    item2.isVisible = false
                                    val item3 = menu.findItem(R.id.slideshow)
                                    item3.isVisible = false
                                    val item4 = menu.findItem(R.id.adjust_days)
                                    item4.isVisible = false

                                    val item8 = menu.findItem(R.id.empty_recycle_bin)
                                    // Two different string literals never compare equal, so both
                                    // recycle-bin items stay hidden here.
                                    item8.isVisible = "show_all" == "recycle_bin"

                                    val item9 = menu.findItem(R.id.restore_all_files)
                                    item9.isVisible = "show_all" == "recycle_bin"

                                    val item10 = menu.findItem(R.id.column_count)
                                    // The column-count item shows only when the stored folder view
                                    // type for show_all equals 1.
                                    item10.isVisible = AppSettings.getConfig(this@MainActivity).getFolderViewType("show_all") == 1
                                }
                            }

                            FileActions.hideKeyboard(this@MainActivity)
                            return
                        }

                        2 -> {
                            // Page 2 (search) swaps the main top bar for the search bar, then
                            // wires its icon, text field, hint and menu sheet.
                            AppSettings.getConfig(this@MainActivity)
                                .setMediaTabSelected(true)
                            (findCachedView(R.id.fragment_menu) as TopMySearchMenu6).visibility = View.GONE
                            (findCachedView(R.id.fragment_menu3) as TopMySearchMenu4).visibility = View.VISIBLE

                            // SCROLL combined with ENTER_ALWAYS lets the search app bar scroll
                            // away with the content and come back on any downward scroll.
                            val lp2 = ((findCachedView(R.id.fragment_menu3) as TopMySearchMenu4)
                                .findCachedViewById(R.id.top_app_bar_layout) as AppBarLayout).layoutParams
                            (lp2 as AppBarLayout.LayoutParams).scrollFlags =
                                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                            // A view keeps only its last click listener, so the MenuClickListener
                            // set on the icon here is replaced further down by
                            // MainToolbarClickListener.
                            val searchView4x = findCachedView(R.id.fragment_menu3) as TopMySearchMenu4
                            (searchView4x.findCachedViewById(R.id.top_toolbar_search4_icon) as ImageView).setOnClickListener(MenuClickListener(17, searchView4x))
                            searchView4x.post(SwitchRunnable(14, searchView4x))

                            val et = searchView4x.findCachedViewById(R.id.top_toolbar_search4) as EditText
                            // The searchFieldWatched guard keeps repeated visits to this page from
                            // stacking another text watcher on the same field.
                            if (!searchFieldWatched) FileActions.onTextChangeListener(et, SearchQueryCallback(searchView4x))
                            searchFieldWatched = true

                            // Unless the bar is in arrow mode, the icon is reset to the plain
                            // search glyph.
                            if (!searchView4x.useArrowIcon) {
                                (searchView4x.findCachedViewById(R.id.top_toolbar_search4_icon) as ImageView).setImageResource(
                                    R.drawable.ic_toolbar_search
                                )
                            }
                            ((findCachedView(R.id.fragment_menu3) as TopMySearchMenu4)
                                .findCachedViewById(R.id.top_toolbar_search4) as EditText)
                                .requestFocus()

                            // The hint follows the stored media filter: 2 gives the videos hint,
                            // 61 the photos hint, and any other value, 63 included, the files
                            // hint.
                            when (AppSettings.getConfig(this@MainActivity).getFilterMedia()) {
                                2 -> {
                                    (findCachedView(R.id.fragment_menu3) as TopMySearchMenu4).setHintText(getString(R.string.search_videos))
                                }
                                61 -> {
                                    (findCachedView(R.id.fragment_menu3) as TopMySearchMenu4).setHintText(getString(R.string.search_photos))
                                }
                                else -> {
                                    (findCachedView(R.id.fragment_menu3) as TopMySearchMenu4).setHintText(getString(R.string.search_files))
                                }
                            }
                            ((findCachedView(R.id.fragment_menu3) as TopMySearchMenu4).findCachedViewById(
                                R.id.top_toolbar_search4_icon
                            ) as ImageView).setOnClickListener(MainToolbarClickListener(this@MainActivity, 1))
                            (findCachedView(R.id.fragment_menu3) as TopMySearchMenu4).setOnSearchTextChangedListener(SearchTextListener(this@MainActivity))

                            // Like the library sheet, the search sheet is rebuilt on every visit.
                            val bottomSheetDialog = layoutInflater.inflate(
                                R.layout.menu_bottom_sheet,
                                null
                            )
                            searchMenuSheet = BottomSheetDialog(
                                this@MainActivity,
                                R.style.CustomDialogBottonStyle
                            )
                            searchMenuSheet?.setContentView(bottomSheetDialog)
                            val navigationView: NavigationView =
                                bottomSheetDialog.findViewById(R.id.navigation_view)
                            navigationView.inflateMenu(R.menu.menu_search)
                            navigationView.setNavigationItemSelectedListener(
                                SearchMenuItemListener(this@MainActivity, navigationView)
                            ) // Handle menu clicks
                            // Sets the toggle's title and icon from the stored show_filename flag
                            // before the sheet is shown.
                            updateFilenameToggle(navigationView)
                            return
                        }
                        // Page 3 (more) hides both top bars and falls through to restore the
                        // navigation bar color. Any other position returns without changes.
                        3 -> {
                            (findCachedView(R.id.fragment_menu) as TopMySearchMenu6).visibility = View.GONE
                            (findCachedView(R.id.fragment_menu3) as TopMySearchMenu4).visibility = View.GONE
                        }
                        else -> return
                    }

                    // Restore the navigation bar color
                    var newColor = ContextCompat.getColor(
                        applicationContext,
                        R.color.main_background
                    )
                    // Page 0 sets this same color itself before returning, and pages 1 and 2 leave
                    // the color untouched.
                    window.setNavigationBarColor(newColor)

                }
            })
        }
        // Optional: Change tab icon color
        if (firstSetup) tabLayout?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Reselecting the current tab changes nothing.
            override fun onTabReselected(tab: TabLayout.Tab) {
                // Not used
            }

            // Unselected tabs get subtitle_color on both icon and label. The ?. calls skip tabs
            // that lack the custom view or its children.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Change color of unselected icon
                val icon = tab.customView?.findViewById<ImageView>(R.id.tab_icon)
                val textView = tab.customView?.findViewById<TextView>(R.id.tab_text)
                // Set icon color
                icon?.setColorFilter(ContextCompat.getColor(this@MainActivity, R.color.subtitle_color), PorterDuff.Mode.SRC_IN)
                // Set text color
                textView?.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.subtitle_color))
            }

            // The selected tab gets theme_color. The tab parameter may be null here, and then
            // nothing changes.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Change color of selected icon
                val icon = tab?.customView?.findViewById<ImageView>(R.id.tab_icon)
                val textView = tab?.customView?.findViewById<TextView>(R.id.tab_text)
                // Set icon color
                icon?.setColorFilter(ContextCompat.getColor(this@MainActivity, R.color.theme_color), PorterDuff.Mode.SRC_IN)
                // Set text color
                textView?.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.theme_color))
            }
        })
        // Attach TabLayout with ViewPager2
        if (firstSetup) TabLayoutMediator(tabLayout!!, pager!!, TabConfigurator(3, this)).attach()
    }

    /**
     * Reads show_filename, which is false when unset, and labels the toggle with the action it
     * would perform: while filenames are showing it offers hide, otherwise show. findItem must
     * find filename_toggle in the given menu, or setTitle fails on null.
     */
    fun updateFilenameToggle(navigationView: NavigationView) {
        val app = AppSettings.getConfig(this)
        val isShowing = app.prefs.getBoolean("show_filename", false)
        val menu = navigationView.menu

        val item = menu.findItem(R.id.filename_toggle)
        val iconRes = if (isShowing) R.drawable.ic_filename_hide else R.drawable.ic_filename_show
        val titleRes = if (isShowing) R.string.filename_hide else R.string.filename_show

        item.setTitle(titleRes)
        item.setIcon(iconRes)
    }

    /**
     * Back handling for the rating prompt, active while the RateBoolean flag Rate is true, which
     * is its default. Only the first, non-repeated back press counts. The first such press in the
     * app's stored history just clears app_first_quit and falls through to normal back handling.
     * Every later one opens the rating dialog and consumes the key by returning true.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val alertPref: SharedPreferences = getSharedPreferences("RateBoolean", MODE_PRIVATE)
        if (alertPref.getBoolean("Rate", true)) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
                if (!AppSettings.getConfig(this).prefs.getBoolean("app_first_quit", true)) {
                    val builder = RatingDialog.Builder(this)
                    builder.onStar1Click = RateOneStarListener(alertPref)
                    builder.onStar2Click = RateTwoStarsListener(alertPref)
                    builder.onStar3Click = RateThreeStarsListener(alertPref)
                    builder.onStar4Click = RateFourStarsListener(alertPref)
                    builder.onStar5Click = RateFiveStarsListener(alertPref, this)
                    builder.onLaterClick = RateLaterListener(alertPref, this)
                    builder.onCloseClick = RateCloseListener(alertPref)
                    // The dialog is created from the builder's context, and its buttons are wired
                    // by hand from the builder's listeners.
                    val ratingDialog = RatingDialog(builder.context)
                    // Wire up only the buttons that have a listener
                    if (builder.onStar1Click != null) {
                        // Every listener field was assigned just above, so each of these null
                        // checks passes.
                        ratingDialog.star1?.setOnClickListener(RatingClickHandler(builder, ratingDialog, 0))
                    }
                    if (builder.onStar2Click != null) {
                        ratingDialog.star2?.setOnClickListener(RatingClickDispatcher(builder, ratingDialog, 0))
                    }
                    if (builder.onStar3Click != null) {
                        ratingDialog.star3?.setOnClickListener(RatingClickForwarder(builder, ratingDialog, 0))
                    }
                    if (builder.onStar4Click != null) {
                        ratingDialog.star4?.setOnClickListener(RatingClickHandler(builder, ratingDialog, 1))
                    }
                    if (builder.onStar5Click != null) {
                        ratingDialog.star5?.setOnClickListener(RatingClickDispatcher(builder, ratingDialog, 1))
                    }
                    if (builder.onCloseClick != null) {
                        ratingDialog.closeButton?.setOnClickListener(RatingClickForwarder(builder, ratingDialog, 1))
                    }
                    if (builder.onLaterClick != null) {
                        ratingDialog.laterButton?.setOnClickListener(RatingClickHandler(builder, ratingDialog, 2))
                    }
                    ratingDialog.show()
                    return true
                }else {
                    // Recording the first quit means the next qualifying back press shows the
                    // dialog instead.
                    AppSettings.getConfig(this).prefs.edit().putBoolean("app_first_quit", false).apply()
                }
            }
        }
        // Reached for other keys, repeated back presses, a null event, the first quit, and
        // whenever Rate is false.
        return super.onKeyDown(keyCode, event)
    }


    // Unregister the broadcast receiver callbacks when the activity is paused
    override fun onPause() {
        super.onPause()
        // Unregisters the receiver registered in onResume, so broadcasts are handled only while
        // the activity is in front. It then puts the UI in its non-action-mode state: the albums
        // button row is hidden, the tabs are visible, and LayoutUpdateRunnable gets the same call
        // as on ACTION_MODE_DESTROYED.
        val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.unregisterReceiver(actionModeReceiver)
        if (pager?.currentItem == 0) {
            albumsFragment!!.view?.findViewById<LinearLayout>(R.id.main_button_list2)?.visibility = View.GONE
        }
        tabLayout?.visibility = View.VISIBLE
        runOnUiThread(LayoutUpdateRunnable(0, this, true))
    }


    // Register to receive notification that action mode has started in a part of the application.
    override fun onResume() {
        super.onResume()
        // Rebuilds the pager whenever any of the first three fragments is not added, and keeps the
        // existing ones when all three are. The !! dereferences rely on onCreate having run
        // setupViewPager.
        if (albumsFragment!!.isAdded) {
            if (libraryFragment!!.isAdded) {
                if (!searchFragment!!.isAdded) {
                    setupViewPager()
                }
            } else {
                setupViewPager()
            }
        } else {
            setupViewPager()
        }
        // Both actions go to one receiver, and this registration pairs with the unregister in
        // onPause.
        val filter = IntentFilter("ACTION_MODE_CREATED")
        filter.addAction("ACTION_MODE_DESTROYED")
        val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.registerReceiver(actionModeReceiver, filter)
        // The title is refreshed on every resume, so it reflects the stored filter each time the
        // activity returns to the front.
        updateToolbarTitle()
    }

    /**
     * Handles action-mode start and end broadcasts. It touches the albums fragment only on page 0:
     * the button row is shown and swipe refresh is disabled while action mode is active, and both
     * are reversed when it ends. The tab bar hides and shows on any page, and LayoutUpdateRunnable
     * receives false on start and true on end.
     */
    val actionModeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ACTION_MODE_CREATED" -> {
                    pager?.takeIf { it.currentItem == 0 }
                        ?.let {
                            albumsFragment!!.view?.findViewById<LinearLayout>(R.id.main_button_list2)?.visibility = View.VISIBLE
                            val refreshLayout =
                                albumsFragment!!.findCachedViewById(R.id.directories_fragment_refresh_layout) as? TopCustomSwipeRefreshLayout
                            if (refreshLayout != null) {
                                refreshLayout.isEnabled = false
                            }
                        }
                    // Hide tabs in ActionMode
                    tabLayout?.visibility = View.GONE
                    runOnUiThread(LayoutUpdateRunnable(0, this@MainActivity, false))
                }
                "ACTION_MODE_DESTROYED" -> {
                    pager?.takeIf { it.currentItem == 0 }
                        ?.let {
                            albumsFragment!!.view?.findViewById<LinearLayout>(R.id.main_button_list2)?.visibility = View.GONE
                            val refreshLayout =
                                albumsFragment!!.findCachedViewById(R.id.directories_fragment_refresh_layout) as? TopCustomSwipeRefreshLayout
                            if (refreshLayout != null) {
                                refreshLayout.isEnabled = true
                            }
                        }
                    // Show tabs again
                    tabLayout?.visibility = View.VISIBLE

                    runOnUiThread(LayoutUpdateRunnable(0, this@MainActivity, true))
                }
            }
        }
    }

    /**
     * Opens the filter popup under the anchor with selectedRadioId checked. The popup is focusable
     * and closes on an outside touch. The anchor is disabled while it is open, and the dismiss
     * listener receives the anchor.
     */
    fun showPopupWindow(anchor: View) {
        // Paso 2: Inflar el layout XML para el PopupWindow
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.custom_popup_layout, null)

        // Paso 3: Crear el PopupWindow
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Paso 4: Establecer la animación
            animationStyle = R.style.TitleDialogAnimation

            // Paso 5: Configurar la visibilidad del PopupWindow
            isOutsideTouchable = true
            isFocusable = true

            setOnDismissListener(PopupDismissListener(anchor))
        }
        // Paso 6: Configurar el Listener para el RadioGroup
        val radioGroup = popupView.findViewById<RadioGroup>(R.id.radio_group)
        // The listener is attached before check, so when check selects a button other than the
        // layout's default, the change reaches TabSelectionListener.
        radioGroup.setOnCheckedChangeListener(TabSelectionListener(this, popupView))
        radioGroup.check(selectedRadioId)
        // Paso 7: Mostrar el PopupWindow
        popupWindow?.showAsDropDown(anchor, -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt(), -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt())
        // The drop-down offsets above are -2dp and -10dp, converted with the system display
        // metrics; at density 3.0 that is -6px and -30px.
        anchor.isEnabled = false
    }

    /**
     * Returns the cached view for viewId, or looks it up with findViewById and caches any non-null
     * result. A missing view returns null and is searched again on the next call. Callers cast the
     * result with as, so a missing id fails at the cast.
     */
    fun findCachedView(viewId: Int): View? {
        var view: View? = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    /**
     * A menu refresh request only updates the column-count item of the albums sheet.
     */
    override fun refreshMenu() {
        updateColumnCountItem()
    }

    /**
     * Does nothing unless page 0 is showing and moreMenuSheet exists. In intent mode the item is
     * left untouched; otherwise column_count is visible only when the folder view type equals 1.
     */
    fun updateColumnCountItem() {
        if (pager?.currentItem != 0) return
        moreMenuSheet?.let { sheet ->
            val navigationView: NavigationView? =
                sheet.findViewById(R.id.navigation_view)
            albumsFragment!!.takeUnless { it.isIntentMode() }
                ?.let { navigationView!!.getMenu().findItem(R.id.column_count).isVisible =
                    AppSettings.getConfig(this).getViewTypeFolders() == 1
                }
        }
    }

    /**
     * Shows the main top bar and builds a new moreMenuSheet, choosing the intent-mode menu when
     * the albums fragment is in intent mode. It needs setupViewPager to have run first, because
     * albumsFragment is dereferenced with !! and updateColumnCountItem checks the pager position.
     */
    fun showMoreMenu() {
        (findCachedView(R.id.fragment_menu) as TopMySearchMenu6).visibility = View.VISIBLE
        (findCachedView(R.id.fragment_menu3) as TopMySearchMenu4).visibility = View.GONE
        val bottomSheetDialog = layoutInflater.inflate(R.layout.menu_bottom_sheet, null)
        moreMenuSheet = BottomSheetDialog(this, R.style.CustomDialogBottonStyle)
        moreMenuSheet?.setContentView(bottomSheetDialog)
        val menuId = if (albumsFragment!!.isIntentMode()) {
            R.menu.menu_main_intent
        } else {
            R.menu.menu_main
        }
        val navigationView: NavigationView =
            bottomSheetDialog.findViewById(R.id.navigation_view)
        navigationView.inflateMenu(menuId)
        navigationView.setNavigationItemSelectedListener(ScreenActionListener(1, this)) // Handle menu clicks
        updateColumnCountItem()
    }

    /**
     * Maps the stored media filter to the toolbar title and the popup's radio button: 2 gives
     * Videos, 63 All and 61 Photos. Any other value shows the app name and leaves selectedRadioId
     * as it was.
     */
    fun updateToolbarTitle() {
        when (AppSettings.getConfig(this).getFilterMedia()) {
            2 -> {
                (findCachedView(R.id.top_toolbar_title_text) as TextView).setText(R.string.videos)
                selectedRadioId = R.id.radio_button3_videos
            }
            63 -> {
                (findCachedView(R.id.top_toolbar_title_text) as TextView).setText(R.string.all)
                selectedRadioId = R.id.radio_button1_all
            }
            61 -> {
                (findCachedView(R.id.top_toolbar_title_text) as TextView).setText(R.string.photos)
                selectedRadioId = R.id.radio_button2_photos
            }
            else -> {
                (findCachedView(R.id.top_toolbar_title_text) as TextView).setText(R.string.app_name)
            }
        }
    }

    /**
     * The order matters here. setupViewPager must come first, because showMoreMenu dereferences
     * albumsFragment and updateColumnCountItem reads the pager's current item. On a fresh pager
     * that item is 0, so the column-count item is set at launch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)
        setupViewPager()
        showMoreMenu()
        updateToolbarTitle()
        (findCachedView(R.id.top_toolbar_title_layout) as LinearLayout).setOnClickListener(MainClickListener(this, 0))
        (findCachedView(R.id.top_toolbar_button_camera) as ImageView).setOnClickListener(MainToolbarClickListener(this, 0))
        (findCachedView(R.id.top_toolbar_button_more) as ImageView).setOnClickListener(MenuClickListener(0, this))
        (findCachedView(R.id.top_toolbar_search_more) as ImageView).setOnClickListener(MainClickListener(this, 1))
    }

    /**
     * Only delegates to the superclass, because onPause has already unregistered the receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
