package search.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/** Base of the tab pages that look their views up once and keep them by id until the view goes. */
public abstract class CachedViewFragment extends Fragment {
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    // Looks a view of this page up once and keeps it by id; missing views are not cached.
    public final View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
