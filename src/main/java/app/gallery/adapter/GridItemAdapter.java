/*
 * Binds a mixed list of section headers and media items to a RecyclerView, and chooses per
 * position between a plain title row and a square thumbnail cell. Selection is the inherited set
 * of positions, changed through toggleSelection and setSelectMode. Each mode change, and each long
 * press, reports the currently selected paths to the listener. Header cells carry no listeners, so
 * only media can be clicked or selected.
 */
package app.gallery.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import adapters.SelectableAdapter;
import app.gallery.ui.BaseActivity;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;
import interfaces.MediaActionListener;
import kotlin.jvm.functions.Function1;
import models.MediaEntry;
import models.MediaItem;
import models.MediaSection;

/**
 * Media grid adapter (folder media, recent media, search): section headers span the row, media
 * show their thumbnail, videos their duration and, when displayFilenames is set, their name. A click
 * hands the item to itemClick, or in selection mode selects it; a long click starts selection. The
 * listener hears when selection mode starts or ends.
 */
public final class GridItemAdapter extends SelectableAdapter<GridItemAdapter.Holder> {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_MEDIUM = 1;

    public final ViewGroup container;
    public ArrayList<MediaEntry> items;
    public final MediaActionListener listener;
    public final boolean isAGetIntent;
    public final boolean allowMultiplePicks;
    public final String path;
    public final TopMyRecyclerView recyclerView;
    public final Function1<Object, ?> itemClick;
    public boolean displayFilenames;
    public boolean tabsVisible = true;

    public GridItemAdapter(BaseActivity activity, ViewGroup container, ArrayList<MediaEntry> items,
                           MediaActionListener listener, boolean isAGetIntent, boolean allowMultiplePicks,
                           String path, TopMyRecyclerView recyclerView, Function1<Object, ?> itemClick) {
        super(activity);
        this.container = container;
        this.items = items;
        this.listener = listener;
        this.isAGetIntent = isAGetIntent;
        this.allowMultiplePicks = allowMultiplePicks;
        this.path = path;
        this.recyclerView = recyclerView;
        this.itemClick = itemClick;
        // Read once from the preferences, defaulting to false. refreshLayoutState reads it again,
        // but cells only change when they are next bound.
        this.displayFilenames = config.prefs.getBoolean("show_filename", false);
    }

    public boolean isSectionHeader(int position) {
        // Out-of-range positions count as media, so getItemViewType gives them TYPE_MEDIUM.
        return position >= 0 && position < items.size() && items.get(position) instanceof MediaSection;
    }

    @Override
    protected String getPathAt(int position) {
        MediaEntry entry = position >= 0 && position < items.size() ? items.get(position) : null;
        // Headers and out-of-range positions give null, which getSelectedPaths skips, so a
        // selected header never yields a path.
        return entry instanceof MediaItem ? ((MediaItem) entry).path : null;
    }

    /** Path of the single selected medium (the wallpaper action works on one). */
    public String getSelectedPath() {
        // The selection set keeps insertion order, so this is the earliest-selected medium, or
        // null when nothing with a path is selected.
        return getFirstSelectedPath();
    }

    /** Replaces the shown items. */
    public void setItems(ArrayList<MediaEntry> newItems) {
        this.items = newItems;
        // Keys are positions, so they are dropped rather than carried into a new list where they
        // would name other entries.
        this.selectedKeys.clear();
        notifyDataSetChanged();
    }

    @Override
    public void setSelectMode(boolean enabled) {
        super.setSelectMode(enabled);
        // This runs even when the superclass call returned early with no change. When selection
        // mode is turned off, the superclass has already cleared the keys, so the listener gets an
        // empty list.
        if (listener != null) {
            listener.onPathsSelected(getSelectedPaths());
        }
    }

    /** Reloads the grid from the items it holds. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** Re-reads the filename setting for the next bind. */
    public void refreshLayoutState() {
        this.displayFilenames = config.prefs.getBoolean("show_filename", false);
    }

    /** Redraws the checkmarks after selection mode changed. */
    public void updateSelectionViews() {
        // Covers only the current item count and rebinds the existing holders in place.
        notifyItemRangeChanged(0, items.size());
    }

    /** The host left the screen: an open selection ends. */
    public void onHostPaused() {
        setSelectMode(false);
    }

    /** The tab bar appeared or disappeared: the grid keeps its bottom clear of it. */
    public void onTabsVisibilityChanged() {
        if (recyclerView != null) {
            // 56 dp is turned into pixels: density 2.0 gives 112 px of bottom padding, and no tabs
            // give 0.
            int pad = tabsVisible ? (int) (56 * activity.getResources().getDisplayMetrics().density) : 0;
            // With clipping off, items scroll into the padded strip instead of being cut off at
            // its edge.
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), pad);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_SECTION : TYPE_MEDIUM;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION) {
            TextView title = new TextView(parent.getContext());
            title.setPadding(24, 24, 24, 12);
            // A header uses its TextView as both the item view and the name slot, leaving image,
            // duration and check null. onBindViewHolder returns before touching those fields for
            // headers.
            return new Holder(title, null, title, null, null);
        }
        // Cells are square: the height follows the width the grid gives them.
        FrameLayout frame = new FrameLayout(parent.getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passing the width spec as the height spec makes each cell as tall as it is wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView name = new TextView(parent.getContext());
        name.setTextColor(Color.WHITE);
        frame.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        TextView duration = new TextView(parent.getContext());
        duration.setTextColor(Color.WHITE);
        frame.addView(duration, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        View check = new View(parent.getContext());
        // A translucent tint over the whole cell, made visible only for selected positions.
        check.setBackgroundColor(0x553F51B5);
        frame.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(frame, image, name, duration, check);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MediaEntry entry = items.get(position);
        if (entry instanceof MediaSection) {
            holder.name.setText(((MediaSection) entry).title);
            return;
        }
        MediaItem medium = (MediaItem) entry;
        Glide.with(activity).load(medium.path).centerCrop().into(holder.image);
        holder.name.setText(medium.name);
        holder.name.setVisibility(displayFilenames ? View.VISIBLE : View.GONE);
        holder.duration.setVisibility(medium.isVideo() ? View.VISIBLE : View.GONE);
        // Splits videoDuration into a quotient and a zero-padded remainder by 60, so 125 shows as
        // 2:05. The text is set for photos too, but stays hidden for them.
        holder.duration.setText(String.format(java.util.Locale.US, "%d:%02d", medium.videoDuration / 60, medium.videoDuration % 60));
        holder.check.setVisibility(selectedKeys.contains(position) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, so it stays
            // correct after items shift without a rebind.
            int pos = holder.getBindingAdapterPosition();
            if (selectionEnabled) {
                toggleSelection(pos);
            } else if (itemClick != null) {
                // Only media cells reach this line, because headers have their own view type and
                // return early from binding.
                itemClick.invoke(items.get(pos));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // The position is read before setSelectMode rebinds the grid (which leaves it unknown).
            int pos = holder.getBindingAdapterPosition();
            setSelectMode(true);
            // If selection mode was already on, a long press toggles like a click. A selected item
            // becomes unselected, and an emptied selection ends the mode.
            toggleSelection(pos);
            if (listener != null) {
                // setSelectMode(true) reported the selection before this toggle, so this second
                // report includes the item just pressed.
                listener.onPathsSelected(getSelectedPaths());
            }
            return true;
        });
    }

    /**
     * For a header holder, the image, duration and check fields are null.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public final TextView duration;
        public final View check;

        public Holder(View itemView, ImageView image, TextView name, TextView duration, View check) {
            super(itemView);
            this.image = image;
            this.name = name;
            this.duration = duration;
            this.check = check;
        }
    }
}
