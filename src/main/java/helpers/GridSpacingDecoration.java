package helpers;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import models.MediaEntry;
import models.MediaSection;

/**
 * Even gaps of spacing px between the cells of a media grid with spanCount columns. Section
 * headers span the row and get no side gaps. Rounded corners are drawn by the cells themselves.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final boolean isRoundedCorner;
    public final int cornerValue;
    public final ArrayList<MediaEntry> items;
    public final boolean useGridLayout;

    public GridSpacingDecoration(int spanCount, int spacing, boolean isRoundedCorner, int cornerValue,
                                 ArrayList<MediaEntry> items, boolean useGridLayout) {
        this.spanCount = Math.max(1, spanCount);
        this.spacing = spacing;
        this.isRoundedCorner = isRoundedCorner;
        this.cornerValue = cornerValue;
        this.items = items;
        this.useGridLayout = useGridLayout;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || position >= items.size() || items.get(position) instanceof MediaSection) {
            return;
        }
        // The column counts from the last section header, as headers start a new row.
        int column = position;
        for (int i = position - 1; i >= 0; i--) {
            if (items.get(i) instanceof MediaSection) {
                column = position - i - 1;
                break;
            }
        }
        column %= spanCount;
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing - spacing * (column + 1) / spanCount;
        outRect.bottom = spacing;
    }
}
