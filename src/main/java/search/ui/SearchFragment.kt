/*
 * Shows a grid of media entries and keeps them in a list in the companion object that every
 * instance shares. At start, cached entries are loaded first, and that callback then starts a full
 * MediaLoadTask scan. A forced reload, run on each resume and refresh, replaces the list and
 * reruns SearchTextTask with the current query. Deleting selected entries goes either to the
 * recycle bin or straight to FileActions.deleteFiles; on success the entries leave the shared list
 * and MediaDeletedTask runs. Views are found through viewCache, which must be cleared when the
 * view is destroyed.
 */
package search.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.DispatchRunnable as b_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import gallery.photogallery.lockgallery.bestgallery.library.recyclerviewfastscroller.TopRecyclerViewFastScroller
import gallery.photogallery.lockgallery.bestgallery.views.TopMyGridLayoutManager
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView
import java.io.File
import java.util.ArrayList
import gallery.photogallery.lockgallery.bestgallery.R
import app.gallery.ui.BaseActivity as TopBestActivity
import app.gallery.ui.BaseActivity as TopBestGalleryActivity
import app.gallery.adapter.GridItemAdapter
import asynctasks.MediaLoadTask
import dialogs.GridTouchListener
import extensions.AppSettings
import extensions.FileActions
import extensions.FileUtils
import extensions.PathUtils
import helpers.GridSpacingDecoration
import helpers.TaskRunner
import interfaces.MediaActionListener
import models.MediaEntry
import models.MediaFile

class SearchFragment : Fragment(), MediaActionListener {
    /**
     * Search text passed to SearchTextTask each time a forced reload finishes.
     */
    var query = ""
    /**
     * The running scan, kept so a newer reload or onDestroy can stop it.
     */
    var loadTask: MediaLoadTask? = null
    var isRefreshing: Boolean = false


    companion object {
        /**
         * The list lives in the companion object, so it is shared by all instances and outlives
         * any one of them; reloads replace the reference, while deleteItems removes from it in
         * place.
         */
        var mediaItems = ArrayList<MediaEntry>()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity as TopBestActivity
        val searchCoordinator =
            getCachedView(R.id.fragment_search_coordinator) as CoordinatorLayout?
        val mediaGrid = getCachedView(R.id.search_grid) as TopMyRecyclerView?
        (activity as TopBestActivity).hasSearchFragment = true
        loadCachedMedia()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both the fetcher's stop flag and the task are set, so a scan still running is told to
        // stop when the fragment goes away.
        loadTask?.let {
            it.fetcher.shouldStop = true
            it.cancel(true)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy; clearing the cache makes getCachedView
        // look them up again in the next view.
        viewCache.clear()
    }

    override fun onPause() {
        super.onPause()
        getMediaAdapter()?.onHostPaused()
        (getCachedView(R.id.fragment_search_fastscroller) as TopRecyclerViewFastScroller).onHostPaused()
    }

    override fun onResume() {
        super.onResume()
        // Every resume forces a fresh scan, which reruns the search with the current query when it
        // finishes.
        reloadMedia(force = true)
        (getCachedView(R.id.fragment_search_fastscroller) as TopRecyclerViewFastScroller).let { fastScroller ->
            fastScroller.onHostResumed()
            fastScroller.recyclerView.addOnScrollListener(fastScroller.scrollListener)
        }
        val config = AppSettings.getConfig(requireActivity())
        val layoutManager =
            (getCachedView(R.id.search_grid) as TopMyRecyclerView).layoutManager as? TopMyGridLayoutManager;
        layoutManager?.let {
            // The column setting may have changed while paused; for example, a grid at 3 columns
            // with the setting at 4 gets span 4, and every adapter item is rebound so the cells
            // resize.
            if (it.spanCount != config.columnCount) {
                it.spanCount = config.columnCount
                getMediaAdapter()?.let { adapter ->
                    adapter.notifyItemRangeChanged(0, adapter.items.size)
                }
            }
        }
    }

    override fun onMediaUpdated(media: ArrayList<MediaEntry>) {}
    /**
     * The delete button is shown only while the adapter is in selection mode; the paths argument
     * is not read.
     */
    override fun onPathsSelected(paths: ArrayList<String>) { getCachedView(R.id.search_cab_delete)?.visibility = if (getMediaAdapter()?.selectionEnabled == true) View.VISIBLE else View.GONE }

    override fun trashSelected(selectedItems: ArrayList<MediaFile>) {
        // Keeps only entries that exist as regular files and that PathUtils accepts as media; if
        // none remain, the method returns without a toast.
        var items = ArrayList<MediaFile>()
        selectedItems.filterTo(items) {
            File(it.path).isFile && PathUtils.isMediaFile(it.path)
        }
        if (items.isEmpty()) {
            return
        }
        val config = AppSettings.getConfig(requireActivity())
        // Only the first item's path is compared, case-sensitively, with the recycle bin path, so
        // a batch whose first item is already in the bin is deleted outright.
        if (config.useRecycleBin() && !items.first().path.startsWith(FileUtils.getRecycleBinPath(requireActivity()), false)) {
            val deleteQuantity = items.size
            val deleteItemsToString =
                resources.getQuantityString(R.plurals.moving_items_into_bin, deleteQuantity, items.size)
            AppSettings.showToast(requireActivity(), deleteItemsToString, null,
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_toast_blue),false)
            // Entries are deleted only after the move reports success; on failure the error toast
            // shows and the list is left unchanged.
            FileActions.moveToRecycleBin(activity as TopBestGalleryActivity, items.map { it.path } as ArrayList<String>) {
                if (it) {
                    deleteItems(items)
                } else {
                    AppSettings.showToast(requireActivity(),
                        getString(R.string.unknown_error_occurred),  R.drawable.ic_toast_fail,
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_toast_red),false)
                }
            }
        } else {
            // Without the recycle bin, or for items already under it, files go straight to
            // permanent deletion.
            val deleteQuantity = items.size
            val deleteItemsToString = resources.getQuantityString(R.plurals.deleting_items, deleteQuantity, items.size)
            AppSettings.showToast(requireActivity(),
                 deleteItemsToString, null, ContextCompat.getDrawable(requireContext(), R.drawable.bg_toast_blue),false
            )
            deleteItems(items)
        }
    }

    fun deleteItems(c: ArrayList<MediaFile>) {
        val d = activity as TopBestGalleryActivity
        // On success, entries matching c are removed from the shared list and MediaDeletedTask
        // runs in the background with the same items; on failure only a toast appears.
        FileActions.deleteFiles(d, c) {
            if (!it) {
                AppSettings.showToast(requireActivity(),
                    getString(R.string.unknown_error_occurred),  R.drawable.ic_toast_fail,
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_toast_red),false)
                return@deleteFiles
            } else {

                mediaItems.removeAll(DeletedMediaFilter(c))
                TaskRunner.runInBackground(MediaDeletedTask(this, c))
            }
        }
    }

    fun reloadMedia(
        force: Boolean,
    ) {
        // Any scan still running is stopped first, so an older scan does not keep running
        // alongside the new one.
        this.loadTask?.let {
            it.fetcher.shouldStop = true
            it.cancel(true)
        }
        loadTask = MediaLoadTask(
            requireActivity().applicationContext,
            "",
            false,
            false
        ) { items ->
             mediaItems = items.clone() as ArrayList<MediaEntry>
            // Only forced reloads rerun the search; the reload started from loadCachedMedia passes
            // false and just refreshes mediaItems.
            if (force) {
                TaskRunner.runInBackground(SearchTextTask(this, query));
            }
        }
        loadTask!!.execute()
    }

    fun loadCachedMedia() {
        AppSettings.getCachedMedia(requireActivity(), "", false, false) { items ->
            // The screen may be gone by the time the scan ends (Back during a long scan).
            if (!isAdded) return@getCachedMedia
            // An empty cache leaves the current list in place rather than clearing it.
            if (items.isNotEmpty()) {
                mediaItems = items.clone() as ArrayList<MediaEntry>
            }
            TaskRunner.post(b_2(15, this))
            // The full scan always follows the cached load, without rerunning the search.
            reloadMedia(false)
        }
    }

    val viewCache = mutableMapOf<Int, View>()

    fun getCachedView(resId: Int): View? {
        // A view missing from the cache is looked up in the current view, and only a found view is
        // cached, so a miss before onCreateView or after onDestroyView returns null and is tried
        // again on the next call.
        return viewCache[resId] ?: view?.findViewById<View?>(resId)?.also {
            viewCache[resId] = it
        }
    }

    /**
     * Throws if the grid cannot be found, because the first cast is a plain cast; it returns null
     * only when the adapter is not a GridItemAdapter.
     */
    fun getMediaAdapter() = (getCachedView(R.id.search_grid) as TopMyRecyclerView).adapter as? GridItemAdapter

    fun updateGrid(items: ArrayList<MediaEntry>) {
        // The decoration changes only when show_all is 1; any other value leaves the grid
        // untouched.
        if (AppSettings.getConfig(requireActivity()).getIntSetting("show_all") == 1) {
            // The decoration at index 0 is removed before the new one is added, so repeated calls
            // replace the spacing decoration instead of stacking it.
            if ((getCachedView(R.id.search_grid) as TopMyRecyclerView).itemDecorationCount > 0) {
                (getCachedView(R.id.search_grid) as TopMyRecyclerView).removeItemDecorationAt(0)
            }

            // Setup grid decoration
            val columnCount = AppSettings.getConfig(requireActivity()).columnCount
            val spacing = AppSettings.getConfig(requireActivity()).spacing()
            val isRoundedCorner = AppSettings.getConfig(requireActivity()).isRoundedCorner()
            val cornerValue = AppSettings.getConfig(requireActivity())
                .cornerValue()

            val adapter = GridSpacingDecoration(
                columnCount,
                spacing,
                isRoundedCorner,
                cornerValue,
                items, true
            )
                (getCachedView(R.id.search_grid) as TopMyRecyclerView).addItemDecoration(adapter)

        }
    }

    /**
     * Refresh uses the same forced reload as onResume.
     */
    override fun onRefresh() = reloadMedia(force = true)

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_top3, container, false).apply {
            findViewById<TopMyRecyclerView>(R.id.search_grid).apply {
                setOnTouchListener(GridTouchListener(1, this@SearchFragment))
            }
            findViewById<View>(R.id.search_cab_delete).setOnClickListener(SearchCabClickListener(0, this@SearchFragment))
        }

        // The tabs belong to the activity's layout, not to this fragment's view.
        (requireActivity().findViewById<View>(R.id.tabs) as? TabLayout)?.let { tabLayout ->
            tabLayout.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                // Runs on the next layout pass, copies the tab bar's visibility into the adapter
                // and rebinds all items, then removes itself so it runs only once.
                override fun onGlobalLayout() {
                    val isVisible = tabLayout.visibility == View.VISIBLE
                    getMediaAdapter()?.apply {
                        tabsVisible = if (isVisible) true else false
                        onTabsVisibilityChanged()
                        notifyDataSetChanged()
                    }
                    tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            })
        }
        return view
    }


}
