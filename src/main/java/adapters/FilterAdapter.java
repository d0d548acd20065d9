/*
 * Shows each filter preview bitmap as a square tile and reports a click as the tile's adapter
 * position. The adapter reads the filters list directly, so the owner must notify the adapter
 * after changing that list.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import models.FilterPreview;

/** Editor's row of filter previews; a click hands the filter's position to the listener. */
public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    public final Context context;
    public final ArrayList<FilterPreview> filters;
    public final Function1<? super Integer, ?> listener;

    public FilterAdapter(Context context, ArrayList<FilterPreview> filters, Function1<? super Integer, ?> listener) {
        this.context = context;
        this.filters = filters;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // Converts 80 dp to pixels; for example, density 2.75 gives 220 px per side.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // CENTER_CROP fills the square even when the preview's aspect ratio differs.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(filters.get(position).bitmap);
        // The position is read at click time, so it follows later moves. A holder that is no
        // longer bound reports RecyclerView.NO_POSITION (-1), and the listener then receives that
        // value.
        holder.itemView.setOnClickListener(v -> listener.invoke(holder.getBindingAdapterPosition()));
    }

    /**
     * Needs no fields, because the ImageView is the itemView itself.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(ImageView itemView) {
            super(itemView);
        }
    }
}
