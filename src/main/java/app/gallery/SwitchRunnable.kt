/*
 * Runs one of many small unrelated jobs as a Runnable, with the integer id picking the job and the
 * untyped target supplying the object it acts on. Each branch casts the target to the one type
 * that job expects, so the id and the target must be paired by whoever builds the instance. Jobs
 * range from resetting load flags and finishing media preparation once every track format is
 * known, to refreshing search and settings screens, fading views out, clearing image caches and
 * building search menus.
 */
package app.gallery

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.gallery.adapter.GridItemAdapter
import app.gallery.playback.PlaybackController
import app.gallery.playback.PositionTracker
import app.gallery.playback.StreamSet
import app.gallery.playback.TrackStream
import extensions.AppSettings
import extensions.PathUtils
import app.gallery.sync.RecycleBinSync
import helpers.TaskRunner
import app.gallery.ui.SearchSpanSizeLookup
import app.gallery.ui.SearchItemClickCallback
import app.gallery.ui.TopSearchQueryTask
import com.google.android.exoplayer2.util.MimeTypes
import app.gallery.zoom.ZoomController
import gallery.photogallery.lockgallery.bestgallery.R
import gallery.photogallery.lockgallery.bestgallery.activities.TopSearchActivity
import gallery.photogallery.lockgallery.bestgallery.activities.TopSettingsActivity
import gallery.photogallery.lockgallery.bestgallery.library.recyclerviewfastscroller.TopRecyclerViewFastScroller
import gallery.photogallery.lockgallery.bestgallery.library.recyclerviewfastscroller.TopRecyclerViewFastScroller2
import gallery.photogallery.lockgallery.bestgallery.views.TopMediaSideScroll
import gallery.photogallery.lockgallery.bestgallery.views.TopMyGridLayoutManager
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu1
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu3
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu4
import search.ui.ViewerUtils
import java.util.Arrays
import java.util.Collections

class SwitchRunnable(
    val taskId: Int,
    val target: Any?
) : Runnable {

    override fun run() {
        // A target whose type does not match its branch fails the cast with ClassCastException
        // before any work is done. Any id above 13, or any negative id, falls through to the final
        // branch.
        when (taskId) {
            0 -> {
                var fb = target as FrameBuffer
                // Locks are taken buffer first, then flags; other code that locks both has to use
                // the same order or the two can deadlock.
                synchronized(fb) {
                    fb.isLoading = false
                    var flags = fb.flags
                    synchronized(flags) {
                        // Every flag is reset to false and the set is marked complete under the
                        // same lock, so a reader holding the flags lock sees both changes
                        // together.
                        Arrays.fill(flags.values, false)
                        flags.complete = true
                    }
                }
            }

            1 -> {
                target as ListTarget
                Collections.emptyList<Any>()
                throw NullPointerException()
            }

            2 -> {
                var c = target as PlaybackController
                var source = c.mediaSource
                // Preparation happens once, only after start, and never after release; the
                // prepared flag set below turns later runs into no-ops.
                if (!c.released && !c.prepared && c.started && source != null) {
                    var chunks = c.chunks
                    // Wait until every sample queue has an upstream format
                    for (chunk in chunks) {
                        var sq = chunk.sampleQueue
                        var format = synchronized(sq) { if (sq.finished) null else sq.upstreamFormat }
                        // Returning here leaves prepared false, so posting the same task again
                        // later retries the whole check. A finished queue also yields null and so
                        // blocks preparation.
                        if (format == null) return
                    }
                    var pt = c.clock
                    synchronized(pt) {
                        // The clock is stopped only after all formats are known, right before
                        // track streams are built.
                        pt.running = false
                    }
                    var n = c.chunks.size
                    var streams = arrayOfNulls<TrackStream>(n)
                    var selected = BooleanArray(n)
                    c.durationUs = source.durationUs
                    for (i in 0 until n) {
                        var q = c.chunks[i].sampleQueue
                        var f = synchronized(q) { if (q.finished) null else q.upstreamFormat }
                        streams[i] = TrackStream(arrayOf(f))
                        val mt = f!!.sampleMimeType
                        // Only audio and video tracks start selected. For chunks with video, audio
                        // and text formats, selected becomes [true, true, false].
                        val sel = MimeTypes.isAudio(mt) || MimeTypes.isVideo(mt)
                        selected[i] = sel
                        // OR-accumulates across tracks, so one audio or video track is enough to
                        // make this true; a controller that already had it true stays true.
                        c.hasVideoOrAudioTrack = c.hasVideoOrAudioTrack or sel
                    }
                    // The seek mode depends on two conditions together, no initial position (-1)
                    // and the duration sentinel; if either is missing, mode 1 is used.
                    c.seekMode = if (c.initialPositionUs == -1L && source.durationUs == -9223372036854775807L) 7 else 1
                    val ss = StreamSet(streams)
                    c.trackSelection = PlaybackController.TrackSelection(source, ss, selected)
                    // Prepared is set before the tracker update and the listener call, so a
                    // listener that re-enters sees the controller as prepared.
                    c.prepared = true
                    var pos = c.durationUs
                    val live = source.isLive
                    val tracker = c.positionTracker as PositionTracker
                    // Unknown duration keeps the tracker's current position
                    if (pos == -9223372036854775807L) {
                        pos = tracker.positionUs
                    }
                    // The tracker is updated only when the position or the live flag actually
                    // changed, which avoids redundant updates.
                    if (tracker.positionUs != pos || tracker.isLive != live) {
                        tracker.update(pos, live)
                    }
                    val lis = c.listener
                    lis.onPrepared(c)
                }
            }

            3 -> {
                var this1 = target as TopSearchActivity
                // The first run, with no adapter yet, builds the grid adapter with an empty query
                // and sets up the layout manager. Later runs either start a background query for a
                // non-empty query or show the full media list again.
                if (this1.findViewById<TopMyRecyclerView>(R.id.search_grid).adapter == null) {
                    var group = this1.findViewById<View>(android.R.id.content) as ViewGroup
                    var list = this1.mediaList
                    var view = this1.findViewById<TopMyRecyclerView>(R.id.search_grid)
                    var clickCallback = SearchItemClickCallback(this1)
                    var searchQuery = ""
                    var abc = GridItemAdapter(this1, group, list, this1, false, false, searchQuery, view, clickCallback)
                    this1.findViewById<TopMyRecyclerView>(R.id.search_grid).adapter = abc
                    var showAll = AppSettings.getConfig(this1).getIntSetting("show_all")
                    if (showAll == 1) {
                        var manager = this1.findViewById<TopMyRecyclerView>(R.id.search_grid).layoutManager as TopMyGridLayoutManager
                        // Horizontal mode uses orientation 0, wrap-content width and match-parent
                        // height. Vertical mode reverses both.
                        if (AppSettings.getConfig(this1).isScrollHorizontally) {
                            manager.setOrientation(0)
                            this1.findViewById<TopMyRecyclerView>(R.id.search_grid).layoutParams = RelativeLayout.LayoutParams(-2, -1)
                        } else {
                            manager.setOrientation(1)
                            this1.findViewById<TopMyRecyclerView>(R.id.search_grid).layoutParams = RelativeLayout.LayoutParams(-1, -2)
                        }
                        var spanCount = AppSettings.getConfig(this1).columnCount
                        manager.setSpanCount(spanCount)
                        // The lookup gets null if the adapter is not a GridItemAdapter, because of
                        // the safe cast.
                        manager.spanSizeLookup = SearchSpanSizeLookup(this1.findViewById<TopMyRecyclerView>(R.id.search_grid).adapter as? GridItemAdapter, manager)
                    } else {
                        var manager = this1.findViewById<TopMyRecyclerView>(R.id.search_grid).layoutManager as TopMyGridLayoutManager
                        // With show_all off, the grid collapses to a single vertical column
                        // whatever the configured column count.
                        manager.setSpanCount(1)
                        manager.setOrientation(1)
                    }
                    this1.refreshResults(this1.mediaList)
                } else if (this1.query.length != 0) {
                    var searchQuery = this1.query
                    TaskRunner.runInBackground(TopSearchQueryTask(this1, searchQuery))
                } else {
                    (this1.findViewById<TopMyRecyclerView>(R.id.search_grid).adapter as GridItemAdapter).setItems(this1.mediaList)
                    this1.refreshResults(this1.mediaList)
                }
                // The flag ends up true only when show_all is 1 and horizontal scrolling is on,
                // and in that case the fast scroller is switched to horizontal.
                var isVertical = false
                if (AppSettings.getConfig(this1).getIntSetting("show_all") == 1) {
                    if (AppSettings.getConfig(this1).isScrollHorizontally) {
                        isVertical = true
                    }
                }
                var fastScroller = this1.findViewById<TopRecyclerViewFastScroller>(R.id.search_fastscroller)
                if (!isVertical) {
                    fastScroller.setScrollVertically(true)
                } else {
                    fastScroller.setScrollVertically(false)
                }
            }

            4 -> {
                var this1 = target as TopSettingsActivity
                // The recycle-bin size is passed through PathUtils.formatSize before it is shown
                // in the settings screen.
                this1.findViewById<TextView>(R.id.settings_empty_recycle_bin_size).text = PathUtils.formatSize(this1.recycleBinSize)
            }

            5 -> {
                var w = target as RecycleBinSync
                var this3 = w
                // tick runs before the check, so the comparison uses the value tick leaves behind.
                this3.tick()
                // Integer division truncates: 90500 ms becomes 90 s, which marks the sync due when
                // the interval is 90 or less. The flag is only ever set here, never cleared.
                var lastPollTime = this3.lastTimeMillis / 1000
                if (lastPollTime >= this3.intervalSeconds) {
                    this3.isDue = true
                }
            }

            6 -> {
                var glide = target as com.bumptech.glide.Glide
                // Glide expects clearMemory on the main thread, so this id is meant to be posted
                // there.
                glide.clearMemory()
            }

            7 -> {
                // A null callback is skipped; otherwise it always receives true.
                var e = target as ((Boolean) -> Unit)?
                if (e != null) e.invoke(true)
            }

            8 -> {
                var v = target as ViewerUtils
                v.refresh()
                // The viewer is refreshed first and then sent back to its first page.
                v.showPage(0)
            }

            9 -> {
                var v = target as ZoomController
                var ws = v.scroller
                if (ws.isFinished) {
                    var mx = v.handler
                    // Passing null removes every pending callback and message on the handler, not
                    // only this runnable. This happens only once the scroller has finished.
                    mx.removeCallbacksAndMessages(null)
                }
            }

            10 -> {
                var this1 = target as TopRecyclerViewFastScroller2
                if (this1.showHandle) {
                    // The handle fades only when the handle is shown. Alpha goes to zero, but
                    // visibility is not changed.
                    this1.handleImageView.animate().alpha(0.0f)
                }
            }

            11 -> {
                var this1 = target as TopMediaSideScroll
                // The info view is faded to fully transparent whenever this runs, with no
                // visibility check.
                this1.slideInfoView.animate().alpha(0.0f)
            }

            12 -> {
                var input = target as TopMySearchMenu1
                // Ids 12, 13 and the fall-through branch each hand the target to the matching menu
                // class's static setupMenu.
                TopMySearchMenu1.setupMenu(input)
            }

            13 -> {
                var input = target as TopMySearchMenu3
                TopMySearchMenu3.setupMenu(input)
            }

            else -> {
                var input = target as TopMySearchMenu4
                TopMySearchMenu4.setupMenu(input)
            }
        }
    }
}
