/*
 * Applies a finished media result to the screen, with kind choosing the target. Kind 0 updates
 * TopMediaActivity, kind 1 updates the menu and bottom buttons of TopViewPagerOnePictureActivity,
 * and any other value updates a GalleryFragment. target and payload are cast per kind, so callers
 * pass a media ArrayList for the list branches and a MediaItem for kind 1. flag hides the empty
 * placeholder in the list branches and controls the remove-hidden item in kind 1.
 */
package app.gallery.ui;

import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import extensions.ViewUtils;
import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopViewPagerOnePictureActivity;
import gallery.photogallery.lockgallery.bestgallery.library.recyclerviewfastscroller.TopRecyclerViewFastScroller;
import models.MediaItem;
import models.MediaEntry;
import search.ui.GalleryFragment;

import java.io.Serializable;
import java.util.ArrayList;

public final class UiUpdateRunnable implements Runnable {
    public final int kind;
    /**
     * Held as an Object because each branch casts it to an activity or a fragment; a value that
     * does not match kind throws ClassCastException in run.
     */
    public final Object target;
    public final Serializable payload;
    public final boolean flag;

    @Override
    public final void run() {
        boolean z = this.flag;
        Serializable data = this.payload;
        Object target = this.target;

        switch (kind) {
            case 0: {
                TopMediaActivity activity = (TopMediaActivity) target;
                ArrayList media = (ArrayList) data;
                ArrayList<MediaEntry> mediaList = TopMediaActivity.mediaItems;
                t7.h_2.e(activity, "this$0");
                t7.h_2.e(media, "$media");
                ((SwipeRefreshLayout) activity.findCachedViewById(R.id.media_refresh_layout)).setRefreshing(false);
                // The refresh spinner stops first; the empty text and its icon then show only when
                // the list is empty and flag is false.
                TextView textView = (TextView) activity.findCachedViewById(R.id.media_empty_text_placeholder);
                t7.h_2.d(textView, "media_empty_text_placeholder");
                ViewUtils.setVisible(textView, media.isEmpty() && !z);
                ImageView imageView = (ImageView) activity.findCachedViewById(R.id.media_empty_text_placeholder_icon);
                t7.h_2.d(imageView, "media_empty_text_placeholder_icon");
                ViewUtils.setVisible(imageView, media.isEmpty() && !z);
                View placeholderView = (TextView) activity.findCachedViewById(R.id.media_empty_text_placeholder);
                t7.h_2.d(placeholderView, "media_empty_text_placeholder");
                // The visibility just set decides the message: a shown placeholder reads
                // no_media_with_filters.
                if (placeholderView.getVisibility() == View.VISIBLE) {
                    ((TextView) activity.findCachedViewById(R.id.media_empty_text_placeholder)).setText(activity.getString(R.string.no_media_with_filters));
                }
                TopRecyclerViewFastScroller topRecyclerViewFastScroller = (TopRecyclerViewFastScroller) activity.findCachedViewById(R.id.media_fastscroller);
                t7.h_2.d(topRecyclerViewFastScroller, "media_fastscroller");
                TextView placeholderText = (TextView) activity.findCachedViewById(R.id.media_empty_text_placeholder);
                t7.h_2.d(placeholderText, "media_empty_text_placeholder");
                // The fast scroller follows ViewUtils.isPlaceholderNeeded on the placeholder text;
                // only the activity branch has this step.
                ViewUtils.setVisible(topRecyclerViewFastScroller, ViewUtils.isPlaceholderNeeded(placeholderText));
                // refreshMediaUi runs last, after the refresh state and the placeholder are
                // settled.
                activity.refreshMediaUi();
                return;
            }
            case 1: {
                TopViewPagerOnePictureActivity activity = (TopViewPagerOnePictureActivity) target;
                MediaItem currentMedium = (MediaItem) data;
                int index = TopViewPagerOnePictureActivity.INDEX;
                t7.h_2.e(activity, "this$0");
                t7.h_2.e(currentMedium, "$currentMedium");
                Menu findItem = ((MaterialToolbar) activity.findCachedViewById(R.id.medium_viewer_toolbar)).getMenu();
                // Add and remove favorite never show together, and both are hidden for hidden
                // media; rotate shows only for images, and remove-hidden follows flag.
                findItem.findItem(R.id.top_viewpager_menu_add_to_favorites).setVisible(!currentMedium.isFavorite && !currentMedium.isHidden());
                findItem.findItem(R.id.top_viewpager_menu_remove_from_favorites).setVisible(currentMedium.isFavorite && !currentMedium.isHidden());
                findItem.findItem(R.id.top_viewpager_menu_rotate_right).setVisible(currentMedium.isImage());
                findItem.findItem(R.id.top_viewpager_menu_remove_hidden).setVisible(z);
                // 8 is View.GONE and 0 is View.VISIBLE: the hide button is removed for media that
                // is already hidden or a favorite, and the edit button appears only for editable
                // media.
                activity.findViewById(R.id.bottom_viewpager_best_hide).setVisibility((currentMedium.isHidden() || currentMedium.isFavorite) ? 8 : 0);
                activity.findViewById(R.id.bottom_viewpager_edit).setVisibility(currentMedium.isEditable() ? 0 : 8);
                return;
            }
            default: {
                GalleryFragment fragment = (GalleryFragment) target;
                ArrayList media = (ArrayList) data;
                ArrayList<MediaEntry> mediaList = GalleryFragment.mediaItems;
                t7.h_2.e(fragment, "this$0");
                t7.h_2.e(media, "$media");
                ((SwipeRefreshLayout) fragment.findCachedViewById(R.id.media_refresh_layout)).setRefreshing(false);
                // Same placeholder logic as kind 0, but without the fast scroller step.
                TextView textView = (TextView) fragment.findCachedViewById(R.id.media_empty_text_placeholder);
                t7.h_2.d(textView, "media_empty_text_placeholder");
                ViewUtils.setVisible(textView, media.isEmpty() && !z);
                ImageView imageView = (ImageView) fragment.findCachedViewById(R.id.media_empty_text_placeholder_icon);
                t7.h_2.d(imageView, "media_empty_text_placeholder_icon");
                ViewUtils.setVisible(imageView, media.isEmpty() && !z);
                View placeholderView = (TextView) fragment.findCachedViewById(R.id.media_empty_text_placeholder);
                t7.h_2.d(placeholderView, "media_empty_text_placeholder");
                if (placeholderView.getVisibility() == View.VISIBLE) {
                    ((TextView) fragment.findCachedViewById(R.id.media_empty_text_placeholder)).setText(fragment.getString(R.string.no_media_with_filters));
                }
                // The fragment's media UI refresh also comes last.
                fragment.refreshMediaUi();
                return;
            }
        }
    }

    /**
     * Arguments come in the order target, payload, flag, kind, which differs from the field order.
     */
    public UiUpdateRunnable(Object target, Serializable payload, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }
}
