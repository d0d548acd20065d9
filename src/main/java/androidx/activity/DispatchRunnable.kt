/*
 * Runs one of many small UI actions on the main-thread side of a post, chosen by an integer type
 * code, against a single target object that is cast to whatever that case expects. Most cases are
 * one-liners that refresh a menu, toggle a view or call a static hook. Case 15 rebuilds or
 * refreshes the search results grid of a SearchFragment, including its layout manager, span lookup
 * and fast scroller direction. Case 16 chooses how an ImageEditor loads its medium based on its
 * kind. A type code paired with a target of the wrong class fails with a ClassCastException when
 * run() is called.
 */
package androidx.activity

import app.gallery.CursorLoaderCallbacks
import app.gallery.ListenerStub
import android.graphics.drawable.PictureDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.TooltipCompat
import androidx.emoji2.text.EmojiCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import utils.ArrayUtils
import com.google.android.material.appbar.AppBarLayout
import models.MediaEntry
import models.MediaItem
import gallery.photogallery.lockgallery.bestgallery.R
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity2
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerRecentActivity
import gallery.photogallery.lockgallery.bestgallery.library.gestures.TopGestureImageView
import gallery.photogallery.lockgallery.bestgallery.library.recyclerviewfastscroller.TopRecyclerViewFastScroller
import gallery.photogallery.lockgallery.bestgallery.views.TopMyGridLayoutManager
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu2
import app.gallery.ui.BaseActivity
import app.adapters.DirectoryAdapter
import app.gallery.adapter.GridItemAdapter
import app.gallery.sync.RecycleBinSync
import extensions.AppSettings
import extensions.PathUtils
import app.helpers.MediaFetcher
import helpers.TaskRunner
import app.svg.SvgRequestListener
import search.ui.GalleryFragment
import search.ui.ImageEditor
import search.ui.SearchFragment
import search.ui.SearchItemClickListener
import search.ui.SearchResultComparator
import app.gallery.ui.SearchSpanSizeLookup
import search.ui.SearchTextTask as SearchTask
import java.util.Collections

/**
 * The type code alone decides how target is cast, so both constructor arguments must be chosen
 * together; any code outside 0 to 16 falls through to the TopMySearchMenu2 branch.
 */
class DispatchRunnable(private val type: Int, private val target: Any?): Runnable {
    override fun run() {
        when(this.type) {
            0 -> (this.target as ComponentActivity).invalidateOptionsMenu()
            1 -> (this.target as ComponentDialog).onBackPressed()
            2 -> (this.target as Toolbar).showOverflowMenu()
            // Passing null as the text clears the tooltip on the target view.
            3 -> TooltipCompat.setTooltipText(this.target as View, null)
            // Starts loading EmojiCompat's emoji data on the given instance.
            4 -> (this.target as EmojiCompat).load()
            5 -> {
                this.target as CursorLoaderCallbacks
                Collections.emptyList<Any>()
                throw NullPointerException()
            }
            6 -> {
                this.target as ListenerStub
                throw NullPointerException()
            }
            7 -> (this.target as TopMediaActivity).findViewById<SwipeRefreshLayout>(R.id.media_refresh_layout).setRefreshing(true)
            8 -> {
                val activity = this.target as TopSettingsActivity
                // Shows the total size of the activity's cache directory, formatted by
                // PathUtils.formatSize, in the clear-cache row.
                activity.findViewById<TextView>(R.id.settings_clear_cache_size).setText(PathUtils.formatSize(ArrayUtils.getDirectorySize(activity.cacheDir, true)))
            }
            9 -> {
                val activity = this.target as TopSettingsActivity2
                // Same as case 8, but for the second settings screen, which has its own cache size
                // label with the same id.
                activity.findViewById<TextView>(R.id.settings_clear_cache_size).setText(PathUtils.formatSize(ArrayUtils.getDirectorySize(activity.cacheDir, true)))
            }
            // Makes the viewer's app bar visible again.
            10 -> (this.target as TopViewPagerRecentActivity).findViewById<AppBarLayout>(R.id.medium_viewer_appbar).setVisibility(View.VISIBLE)
            11 -> {
                val directoryAdapter = this.target as DirectoryAdapter
                val directBtnLayout = directoryAdapter.activity.findViewById<View>(R.id.bottomDirectoryLayout)
                // The bottom action bar follows the selection: with two selected keys it becomes
                // VISIBLE, and once the selection is emptied it becomes GONE, so it takes no
                // layout space.
                val needUnlock = !directoryAdapter.selectedKeys.isEmpty();
                if(needUnlock == true) {
                    directBtnLayout.setVisibility(View.VISIBLE)
                } else {
                    directBtnLayout.setVisibility(View.GONE)
                }
            }
            // Hands the target to a static callback on RecycleBinSync rather than calling an
            // instance method.
            12 -> RecycleBinSync.onPosted(this.target as RecycleBinSync)
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val it = this.target as ((Boolean) -> Unit)?
                it?.invoke(true)
            }
            14 -> {
                val mGalleryFragment = this.target as GalleryFragment
                // Reloads the media shown by the gallery fragment.
                mGalleryFragment.refreshMedia()
            }
            15 -> {
                val searchFragment = this.target as SearchFragment
                // The results come from a static list shared through SearchFragment, not from the
                // fragment instance.
                val mediaItems: ArrayList<MediaEntry> = SearchFragment.mediaItems;
                // A null adapter means the grid has not been populated yet, which selects the full
                // setup path below; otherwise the grid is only refreshed.
                val gridadapter = searchFragment.requireView().findViewById<TopMyRecyclerView>(R.id.search_grid)
                    .adapter
                if (gridadapter == null) {
                    val mediaList: ArrayList<MediaItem> =
                        ArrayList()
                    // Only entries that are MediaItem instances are copied into the list to be
                    // grouped.
                    for (entry in mediaItems) {
                        if (entry is MediaItem && entry.name.contains("", true)) {
                            mediaList.add(entry)
                        }
                    }
                    // Sorting is skipped for zero or one item, where order cannot change.
                    if (mediaList.size > 1) mediaList.sortWith(SearchResultComparator<MediaItem>())
                    // The grouped list feeds both the new adapter and the later updateGrid call.
                    val mediaAdapter = MediaFetcher(searchFragment.requireActivity().applicationContext)
                        .groupMedia(mediaList, "", true)
                    val mGridAdapter = GridItemAdapter(
                        searchFragment.activity as BaseActivity,
                        searchFragment.requireActivity().findViewById<View>(android.R.id.content) as ViewGroup,
                        mediaAdapter,
                        searchFragment,
                        false,
                        false,
                        "",
                        searchFragment.requireView().findViewById<TopMyRecyclerView>(R.id.search_grid),
                        SearchItemClickListener(searchFragment)
                    )
                    // The adapter is attached before the layout manager is configured, so the span
                    // lookup below can work with a grid that already has an adapter.
                    searchFragment.requireView().findViewById<TopMyRecyclerView>(R.id.search_grid).setAdapter(mGridAdapter)
                    // A show_all setting of 1 selects a multi-column grid; any other value gives a
                    // single-column vertical list.
                    if (AppSettings.getConfig(
                            searchFragment.requireActivity()
                        ).getIntSetting("show_all") == 1
                    ) {
                        val layoutManager: TopMyGridLayoutManager =
                            searchFragment.requireView().findViewById<TopMyRecyclerView>(
                                R.id.search_grid
                            )
                                .getLayoutManager() as TopMyGridLayoutManager
                        if (AppSettings.getConfig(
                                searchFragment.requireActivity()
                            ).isScrollHorizontally()
                        ) {
                            // Orientation 0 is horizontal; the layout params use -2 (WRAP_CONTENT)
                            // for width and -1 (MATCH_PARENT) for height, so the grid grows
                            // sideways.
                            layoutManager.setOrientation(0)
                            searchFragment.requireView()
                                .findViewById<TopMyRecyclerView>(R.id.search_grid).setLayoutParams(
                                    RelativeLayout.LayoutParams(
                                        -2,
                                        -1
                                    )
                                )
                        } else {
                            // Orientation 1 is vertical, with width MATCH_PARENT and height
                            // WRAP_CONTENT, the mirror of the horizontal case.
                            layoutManager.setOrientation(1)
                            searchFragment.requireView()
                                .findViewById<TopMyRecyclerView>(R.id.search_grid).setLayoutParams(
                                    RelativeLayout.LayoutParams(
                                        -1,
                                        -2
                                    )
                                )
                        }
                        // Column count comes from the saved config each time this runs.
                        layoutManager.setSpanCount(
                            AppSettings.getConfig(
                                searchFragment.requireActivity()
                            ).getColumnCount()
                        )
                        // The fragment's adapter may be null; filename display is only switched on
                        // when it exists and the show_filename preference is true.
                        val gridAdapter: GridItemAdapter? = searchFragment.getMediaAdapter()
                        if (AppSettings.getConfig(
                                searchFragment.requireActivity()
                            ).prefs.getBoolean("show_filename", false) && gridAdapter != null
                        ) {
                            gridAdapter.displayFilenames = true
                            gridAdapter.refreshLayoutState()
                            // Layout state is refreshed before notifyDataSetChanged so rebound
                            // items use the filename setting.
                            gridAdapter.notifyDataSetChanged()
                        }
                        // The span lookup receives the possibly null adapter together with the
                        // layout manager it serves.
                        layoutManager.spanSizeLookup = SearchSpanSizeLookup(gridAdapter, layoutManager)
                    } else {
                        val layoutManager: TopMyGridLayoutManager =
                            searchFragment.requireView().findViewById<TopMyRecyclerView>(
                                R.id.search_grid
                            )
                                .getLayoutManager() as TopMyGridLayoutManager
                        layoutManager.setSpanCount(1)
                        layoutManager.setOrientation(1)
                    }
                    searchFragment.updateGrid(mediaAdapter)
                } else if (searchFragment.query.length != 0) {
                    val query: String = searchFragment.query
                    // With a non-empty query, filtering runs off the main thread in a SearchTask
                    // instead of resetting the list.
                    TaskRunner.runInBackground(SearchTask(searchFragment, query))
                } else {
                    (gridadapter as GridItemAdapter).setItems(SearchFragment.mediaItems)
                    val media = SearchFragment.mediaItems
                    searchFragment.updateGrid(media)
                }
                // The fast scroller runs horizontally only when horizontal scrolling is enabled
                // and show_all is 1; for example, horizontal scrolling with show_all 0 still
                // leaves it vertical.
                var isHorizontalScroll = false
                val show_all =
                    AppSettings.getConfig(searchFragment.requireActivity()).getIntSetting("show_all")
                val update_folder_sort =
                    AppSettings.getConfig(searchFragment.requireActivity()).isScrollHorizontally()
                if (update_folder_sort == true) {
                    if (show_all == 1) {
                        isHorizontalScroll = true
                    }
                }
                searchFragment.requireView().findViewById<TopRecyclerViewFastScroller>(R.id.fragment_search_fastscroller)
                    .setScrollVertically(!isHorizontalScroll)
            }
            16 -> {
                val imageEditor = this.target as ImageEditor
                // Checks run in a fixed order: GIF first, then SVG, then an APNG name check, and
                // finally a plain bitmap load.
                if (imageEditor.mMedium.isGif()) {
                    imageEditor.loadGif()
                } else if (imageEditor.mMedium.isSvg()) {
                    // A null activity means the fragment is detached, where requireContext would
                    // throw IllegalStateException, so the SVG load is skipped.
                    if (imageEditor.activity != null) {
                        val context = imageEditor.requireContext()
                        val requestManager = com.bumptech.glide.Glide.with(context)
                        // Glide is told to decode into a PictureDrawable, with SvgRequestListener
                        // attached to the request, and the result is shown in the gesture image
                        // view.
                        val svgRequest = requestManager.`as`(
                            PictureDrawable::class.java,
                        ).listener(SvgRequestListener())
                        svgRequest.load(
                            imageEditor.mMedium.path
                        ).into(imageEditor.mView.findViewById<TopGestureImageView>(R.id.gestures_view))
                    }
                } else {
                    val name = imageEditor.mMedium.name
                    // Animated PNG files are decoded into an animated drawable
                    if (name.endsWith(".apng", true) or name.endsWith(".apng_image", true)) {
                        if (imageEditor.activity != null) {
                            val path = imageEditor.mMedium.path
                            // Drawable.createFromPath decodes the file directly, bypassing Glide,
                            // and returns null if it cannot decode the file.
                            val drawable = android.graphics.drawable.Drawable.createFromPath(path)
                            imageEditor.mView.findViewById<TopGestureImageView>(R.id.gestures_view).setImageDrawable(drawable)
                        }
                    } else {
                        imageEditor.loadBitmap(true)
                    }
                }
            }
            else -> TopMySearchMenu2.onPosted(this.target as TopMySearchMenu2)
        }
    }
}
