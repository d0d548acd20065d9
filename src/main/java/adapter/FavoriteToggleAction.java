/*
 * Sets the favorite flag of the selected media, both on the adapter's items and in storage. It
 * then ends selection mode on the UI thread.
 */
package adapter;

import java.util.ArrayList;

import app.gallery.adapter.GridItemAdapter;
import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import models.MediaEntry;
import models.MediaItem;

/** Background: the selected media are added to (add) or removed from the favorites; the selection ends. */
public final class FavoriteToggleAction extends Lambda<Unit> implements Function0<Unit> {
    public final GridItemAdapter adapter;
    public final boolean add;

    public FavoriteToggleAction(GridItemAdapter adapter, boolean add) {
        super(0);
        this.adapter = adapter;
        this.add = add;
    }

    @Override
    public Unit invoke() {
        ArrayList<String> paths = adapter.getSelectedPaths();
        // Only MediaItem entries are matched, and each one costs a linear search of the selected
        // paths.
        for (MediaEntry entry : adapter.items) {
            if (entry instanceof MediaItem && paths.contains(((MediaItem) entry).path)) {
                ((MediaItem) entry).isFavorite = add;
                AppSettings.updateFavorite(adapter.activity, ((MediaItem) entry).path, add);
            }
        }
        // Posted to the UI thread because ending selection mode changes views.
        adapter.activity.runOnUiThread(() -> adapter.setSelectMode(false));
        return Unit.INSTANCE;
    }
}
