package app.adapters;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import adapters.SelectableAdapter;
import app.gallery.ui.BaseActivity;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;
import kotlin.jvm.functions.Function1;
import models.Directory;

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

    /** Copies (true) or moves the selected folders; the destination picker is a later job. */
    public void copyMoveTo(boolean isCopy) {
        setSelectMode(false);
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
            setSelectMode(true);
            toggleSelection(holder.getBindingAdapterPosition());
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
