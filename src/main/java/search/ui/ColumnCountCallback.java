/*
 * Handles the number chosen in a column-count picker: only when it differs from the count captured
 * at construction and the fragment still has an activity is it saved to the config and applied to
 * the grid.
 */
package search.ui;

import androidx.fragment.app.FragmentActivity;

import extensions.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Column count picked in the library sheet: stores a changed count and re-lays the grid.
 */
public final class ColumnCountCallback implements Function1<Object, Unit> {
    public final int oldCount;
    public final GalleryFragment fragment;

    public ColumnCountCallback(int oldCount, GalleryFragment fragment) {
        this.oldCount = oldCount;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object value) {
        // The value must be an Integer; a null value fails when it is unboxed.
        int count = (Integer) value;
        FragmentActivity activity = fragment.getActivity();
        // The same count, or a fragment that is no longer attached, leaves settings and grid
        // untouched.
        if (count != oldCount && activity != null) {
            AppSettings.getConfig(activity).setColumnCount(count);
            fragment.applyColumnCount();
        }
        return Unit.INSTANCE;
    }
}
