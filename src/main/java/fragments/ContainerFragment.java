package fragments;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import models.Directory;

/**
 * Holder fragment of the old folders screen: keeps the folder list across the screen's reloads.
 */
public final class ContainerFragment extends Fragment {
    public ArrayList<Directory> folders = new ArrayList<>();
}
