/*
 * Carries one deferred action: the constructor stores an integer kind plus two untyped objects,
 * and run() switches on kind, casts both objects to the types that branch expects and acts on
 * them. Most branches hand a freshly loaded folder or media list to an activity or fragment, then
 * refresh placeholders, adapters or a refresh spinner, or store media through the DAO obtained
 * from AppSettings. Other branches forward work to ExoPlayer message and event dispatchers or open
 * dialogs. The roles of the two objects are not fixed: kind 5 keeps the list in target and the
 * activity in payload. Nothing checks that kind matches the objects, so a wrong pairing only shows
 * up as a ClassCastException inside run().
 */
package app.gallery;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopHiddenFoldersActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerShowAllActivity;
import gallery.photogallery.lockgallery.bestgallery.library.recyclerviewfastscroller.TopRecyclerViewFastScroller;
import gallery.photogallery.lockgallery.bestgallery.views.TopCustomSwipeRefreshLayout;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.gallery.ui.BaseActivity;

import adapters.HiddenFoldersAdapter;
import app.gallery.adapter.GridItemAdapter;

import dialogs.ChooserDialog;
import dialogs.PropertiesDialog;

import extensions.ViewUtils;
import extensions.AppSettings;
import extensions.OtgPermissionHelper;

import search.ui.GalleryFragment;
import search.ui.MainActionHandler;

/**
 * Runnable that performs one of several deferred actions, selected by {@code kind},
 * on the captured {@code target} and {@code payload}.
 */
public final class ActivityRefreshTask implements Runnable {

    /**
     * Selects the branch in run(). Values 0 through 11 have their own case, and every other value,
     * negatives included, falls through to the default GalleryFragment branch.
     */
    public final int kind;
    /**
     * Usually the object being acted on, such as an activity, dialog or dispatcher. Kind 5 stores
     * the media list here instead.
     */
    public final Object target;
    /**
     * The argument for the action, cast differently for each kind. For kind 5 it holds the
     * TopMediaRecentActivity rather than data.
     */
    public final Object payload;

    /**
     * Stores the three values unchanged. Any mismatch between kind and object types is only
     * detected later, when run() casts them.
     */
    public ActivityRefreshTask(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        final int i = this.kind;
        final Object obj = this.payload;

        switch (i) {
            case 0:
                new ArrayList(0);
                throw null;
            case 1:
                // Kind 1 delivers an ExoPlayer PlayerMessage taken from the payload. Target is not
                // used in this branch.
                com.google.android.exoplayer2.PlayerMessage playerMessage = (com.google.android.exoplayer2.PlayerMessage) obj;
                try {
                    if (false) {
                        throw (com.google.android.exoplayer2.ExoPlaybackException) null;
                    }
                    synchronized (playerMessage) {}
                    try {
                        // The message's own target handles it, using the message's type and
                        // payload. The finally block flags the message as processed whether or not
                        // handling throws.
                        playerMessage.getTarget().handleMessage(playerMessage.getType(), playerMessage.getPayload());
                    } finally {
                        playerMessage.markAsProcessed(true);
                    }
                    return;
                } catch (com.google.android.exoplayer2.ExoPlaybackException playbackException) {
                    // A playback exception is logged and then rethrown wrapped in a
                    // RuntimeException, because run() cannot declare checked exceptions.
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", playbackException);
                    throw new RuntimeException(playbackException);
                }
            case 2:
                // Kind 2 tells the video listener dispatcher that the renderer was enabled,
                // passing the decoder counters from the payload.
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher videoListenerHolder2 = (com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher) this.target;
                com.google.android.exoplayer2.decoder.DecoderCounters decoderCounters = (com.google.android.exoplayer2.decoder.DecoderCounters) obj;
                videoListenerHolder2.enabled(decoderCounters);
                return;
            case 3:
                TopHiddenFoldersActivity this$0 = (TopHiddenFoldersActivity) this.target;
                ArrayList<String> newFolders = (ArrayList<String>) obj;
                // Kind 3 rebuilds the hidden-folders screen from the new list. The placeholder
                // text is visible only when the list is empty. An empty list therefore shows the
                // placeholder, yet the list view still receives an adapter with no rows.
                TextView manage_folders_placeholder = (TextView) this$0.findCachedView(R.id.manage_folders_placeholder);
                manage_folders_placeholder.setText(this$0.getString(R.string.hidden_folders_placeholder));
                ViewUtils.setVisible(manage_folders_placeholder, newFolders.isEmpty());
                manage_folders_placeholder.setTextColor(ContextCompat.getColor(this$0, R.color.text_color));
                TopMyRecyclerView manage_folders_list = (TopMyRecyclerView) this$0.findCachedView(R.id.manage_folders_list);
                // A new adapter is built on each run instead of updating the old one, so the list
                // view shows exactly newFolders.
                HiddenFoldersAdapter hiddenFoldersAdapter = new HiddenFoldersAdapter(this$0, newFolders, this$0, manage_folders_list);
                ((TopMyRecyclerView) this$0.findCachedView(R.id.manage_folders_list)).setAdapter(hiddenFoldersAdapter);
                return;
            case 4:
                TopMediaActivity topMediaActivity = (TopMediaActivity) this.target;
                List list = (List) obj;

                try {
                    // Kind 4 bulk-inserts media through the DAO obtained from the activity. Any
                    // exception from the insert is caught and dropped, so a failed insert changes
                    // nothing on screen and reports no error.
                    AppSettings.getMediaDao(topMediaActivity).insertAll(list);
                } catch (Exception e) {
                }
                return;
            case 5:
                // Kind 5 reverses the usual roles: target carries the grouped media list and
                // payload the activity.
                ArrayList grouped = (ArrayList) this.target;
                TopMediaRecentActivity this$02 = (TopMediaRecentActivity) obj;
                // For an empty list, the "no items" text and its icon are shown and the fast
                // scroller is hidden. A non-empty list gets the reverse, so only one of the two
                // states is visible at a time.
                if (grouped.isEmpty()) {
                    ((TextView) this$02.findCachedViewById(R.id.media_empty_text_placeholder)).setText(this$02.getString(R.string.no_items_found));
                    TextView media_empty_text_placeholder = (TextView) this$02.findCachedViewById(R.id.media_empty_text_placeholder);
                    media_empty_text_placeholder.setVisibility(View.VISIBLE);
                    ImageView media_empty_text_placeholder_icon = (ImageView) this$02.findCachedViewById(R.id.media_empty_text_placeholder_icon);
                    media_empty_text_placeholder_icon.setVisibility(View.VISIBLE);
                    TopRecyclerViewFastScroller media_fastscroller = (TopRecyclerViewFastScroller) this$02.findCachedViewById(R.id.media_fastscroller);
                    media_fastscroller.setVisibility(View.GONE);
                } else {
                    TextView media_empty_text_placeholder2 = (TextView) this$02.findCachedViewById(R.id.media_empty_text_placeholder);
                    media_empty_text_placeholder2.setVisibility(View.GONE);
                    ImageView media_empty_text_placeholder_icon2 = (ImageView) this$02.findCachedViewById(R.id.media_empty_text_placeholder_icon);
                    media_empty_text_placeholder_icon2.setVisibility(View.GONE);
                    TopRecyclerViewFastScroller media_fastscroller2 = (TopRecyclerViewFastScroller) this$02.findCachedViewById(R.id.media_fastscroller);
                    media_fastscroller2.setVisibility(View.VISIBLE);
                }
                // The activity's stored media is replaced before the adapter is touched. When no
                // adapter exists yet, only the stored list changes.
                this$02.setMedia(grouped);
                GridItemAdapter grid_adapter = this$02.getMediaAdapter();
                if (grid_adapter != null) {
                    grid_adapter.setItems(grouped);
                    return;
                }
                return;
            case 6:
                TopViewPagerActivity topViewPagerActivity = (TopViewPagerActivity) this.target;
                ArrayList arrayList2 = (ArrayList) obj;
                // Kinds 6 to 8 pass the loaded media straight to the matching pager activity's
                // showMedia, with false as the second argument.
                topViewPagerActivity.showMedia(arrayList2, false);
                return;
            case 7:
                TopViewPagerOnePictureActivity topViewPagerOnePicture = (TopViewPagerOnePictureActivity) this.target;
                ArrayList media = (ArrayList) obj;
                topViewPagerOnePicture.showMedia(media, false);
                return;
            case 8:
                TopViewPagerShowAllActivity topViewPagerShowAll = (TopViewPagerShowAllActivity) this.target;
                ArrayList media2 = (ArrayList) obj;
                topViewPagerShowAll.showMedia(media2, false);
                return;
            case 9:
                PropertiesDialog propertiesDialog = (PropertiesDialog) this.target;
                float[] fArr = (float[]) obj;
                // Kind 9 adds a GPS property whose value joins the first two array entries with a
                // comma; for example {48.5f, 2.25f} becomes "48.5, 2.25". The array needs at least
                // two entries, or indexing throws ArrayIndexOutOfBoundsException.
                propertiesDialog.addProperty(R.string.gps_coordinates, 0, fArr[0] + ", " + fArr[1]);
                return;
            case 10:
                BaseActivity baseSimpleActivity = (BaseActivity) this.target;
                String str = (String) obj;
                // Kind 10 opens the OTG chooser dialog for the given string only while the
                // activity is neither destroyed nor finishing, since the task may run after the
                // screen has gone away.
                if (!baseSimpleActivity.isDestroyed() && !baseSimpleActivity.isFinishing()) {
                    new ChooserDialog(baseSimpleActivity, ChooserDialog.ChooserType.Otg.INSTANCE, new OtgPermissionHelper(baseSimpleActivity, str));
                    return;
                }
                return;
            case 11:
                MainActionHandler mainFragment = (MainActionHandler) this.target;
                ArrayList obj2 = (ArrayList) obj;
                ((TopCustomSwipeRefreshLayout) mainFragment.requireView().findViewById(R.id.directories_fragment_refresh_layout)).setRefreshing(false);
                mainFragment.showDirectories(obj2);
                return;
            default:
                // Every unlisted kind lands here, so target must be a GalleryFragment and payload
                // a List. The insert mirrors kind 4, but the catch also swallows the exception
                // requireActivity throws when the fragment is not attached.
                androidx.fragment.app.Fragment mediaFragment = (GalleryFragment) this.target;
                List list5 = (List) obj;

                try {
                    AppSettings.getMediaDao(mediaFragment.requireActivity()).insertAll(list5);
                } catch (Exception e2) {
                }
                return;
        }
    }
}
