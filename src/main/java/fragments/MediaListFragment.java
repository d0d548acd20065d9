package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import gallery.photogallery.lockgallery.bestgallery.R;

import app.gallery.ui.MediaListScrollListener;

/**
 * Scrolling page under MainActivity's toolbar; MediaListScrollListener fades the toolbar while it
 * scrolls.
 */
public final class MediaListFragment extends Fragment {
    /** Time of the last toolbar fade update. */
    public long lastScrollTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_list, container, false);
        view.findViewById(R.id.nested_scroll_view).setOnScrollChangeListener(new MediaListScrollListener(1, this));
        return view;
    }

    public final View findView(int id) {
        return requireView().findViewById(id);
    }
}
