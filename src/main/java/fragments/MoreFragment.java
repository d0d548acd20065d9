package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import gallery.photogallery.lockgallery.bestgallery.R;

import search.ui.SettingsFragment;

/**
 * More tab (page 3) of MainActivity: hosts the settings page in its container.
 */
public final class MoreFragment extends Fragment {

    public MoreFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_top4, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The settings page is added once; a recreated view gets it back from the child manager.
        if (getChildFragmentManager().findFragmentById(R.id.more_fragment_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.more_fragment_container, new SettingsFragment())
                    .commit();
        }
    }
}
