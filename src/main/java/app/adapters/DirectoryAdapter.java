package app.adapters;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.DispatchRunnable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import adapters.SelectableAdapter;
import app.gallery.ActivityUpdateTask;
import app.gallery.ui.BaseActivity;
import app.helpers.MediaFetcher;
import extensions.FileActions;
import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import models.Directory;
import models.MediaFile;

/**
 * Folders grid adapter (albums tab, old folders screen): each folder shows its thumbnail, name and
 * media count. A click hands the folder to itemClick; a long click starts selection, during which
 * the bottom action bar (cabView) sits in container.
 */
public final class DirectoryAdapter extends SelectableAdapter<DirectoryAdapter.Holder> {
    public final BaseActivity hostActivity;
    public ArrayList<Directory> dirs;
    public final TopMyRecyclerView recyclerView;
    public final Function1<Object, ?> itemClick;
    /** Where the bottom action bar is added while folders are selected. */
    public ViewGroup container;
    public View cabView;
    /** Loads the folders again after an action changed them (null: nothing to reload). */
    public Runnable refreshCallback;

    public DirectoryAdapter(BaseActivity activity, ArrayList<Directory> dirs, TopMyRecyclerView recyclerView,
                            Function1<Object, ?> itemClick) {
        super(activity);
        this.hostActivity = activity;
        this.dirs = dirs;
        this.recyclerView = recyclerView;
        this.itemClick = itemClick;
        this.container = activity.findViewById(android.R.id.content);
    }

    @Override
    protected String getPathAt(int position) {
        return position >= 0 && position < dirs.size() ? dirs.get(position).path : null;
    }

    public Directory getFirstSelectedDir() {
        for (Integer key : selectedKeys) {
            if (key >= 0 && key < dirs.size()) {
                return dirs.get(key);
            }
        }
        return null;
    }

    /** Replaces the shown folders; the selection is dropped. */
    public void updateDirs(ArrayList<Directory> newDirs) {
        this.dirs = newDirs;
        this.selectedKeys.clear();
        notifyDataSetChanged();
    }

    /** Copies (true) or moves the media of the selected folders into a folder the user picks; the folders reload. */
    public void copyMoveTo(boolean isCopy) {
        ArrayList<MediaFile> files = getSelectedMediaFiles();
        setSelectMode(false);
        FileActions.pickCopyMoveDestination(activity, files, isCopy, destination -> {
            if (!isCopy) {
                FileActions.finishMove(activity, String.valueOf(destination), files);
            }
            refresh();
            return Unit.INSTANCE;
        });
    }

    /** The media files directly inside the selected folders. */
    public ArrayList<MediaFile> getSelectedMediaFiles() {
        ArrayList<MediaFile> files = new ArrayList<>();
        for (String path : getSelectedPaths()) {
            File[] children = new File(path).listFiles();
            if (children == null) {
                continue;
            }
            for (File child : children) {
                if (child.isFile() && MediaFetcher.getType(child.getName()) != 0) {
                    files.add(new MediaFile(child.getAbsolutePath(), child.getName(), false, 0, child.length(), child.lastModified(), 0));
                }
            }
        }
        return files;
    }

    /** Takes the selected folders off the pinned list; the selection ends. */
    public void unpinSelected() {
        Set<String> pinned = new HashSet<>(config.prefs.getStringSet("pinned_folders", new HashSet<>()));
        pinned.removeAll(getSelectedPaths());
        config.prefs.edit().putStringSet("pinned_folders", pinned).apply();
        setSelectMode(false);
        refresh();
    }

    /** Loads the folders again. */
    public void refresh() {
        if (refreshCallback != null) {
            refreshCallback.run();
        }
    }

    /** Selection mode adds the bottom action bar to container (ActivityUpdateTask 10 wires it); leaving it removes the bar. */
    @Override
    public void setSelectMode(boolean enabled) {
        super.setSelectMode(enabled);
        if (enabled && cabView == null) {
            cabView = LayoutInflater.from(activity).inflate(R.layout.directories_cab, container, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            new ActivityUpdateTask(10, this, params).run();
        } else if (!enabled && cabView != null) {
            container.removeView(cabView);
            cabView = null;
        }
    }

    /** The bottom bar shows while a folder is selected (DispatchRunnable 11). */
    @Override
    public void toggleSelection(int position) {
        super.toggleSelection(position);
        if (cabView != null) {
            new DispatchRunnable(11, this).run();
        }
    }

    @Override
    public int getItemCount() {
        return dirs.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // The thumbnail is square: its height follows its width.
        ImageView image = new ImageView(parent.getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(parent.getContext());
        item.addView(name);
        TextView count = new TextView(parent.getContext());
        item.addView(count);
        return new Holder(item, image, name, count);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Directory dir = dirs.get(position);
        Glide.with(activity).load(dir.tmb).centerCrop().into(holder.image);
        holder.name.setText(dir.name);
        holder.count.setText(String.valueOf(dir.mediaCnt));
        holder.itemView.setAlpha(selectedKeys.contains(position) ? 0.5f : 1f);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (selectionEnabled) {
                toggleSelection(pos);
            } else if (itemClick != null) {
                itemClick.invoke(dirs.get(pos));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // The position is read before the selection mode rebinds the items.
            int pos = holder.getBindingAdapterPosition();
            setSelectMode(true);
            toggleSelection(pos);
            return true;
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public final TextView count;

        public Holder(View itemView, ImageView image, TextView name, TextView count) {
            super(itemView);
            this.image = image;
            this.name = name;
            this.count = count;
        }
    }
}
