/*
 * Feeds a pager from a shared list of media items, building a fresh ImageEditor for each page with
 * its item assigned. It records whichever fragment the pager makes primary, so callers can reach
 * the editor on screen through currentEditor.
 */
package adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import models.MediaItem;
import search.ui.ImageEditor;

/**
 * Pager adapter of the media viewers: one ImageEditor page per media item; remembers the page
 * on screen.
 */
public final class MediaViewerPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<MediaItem> media;
    public ImageEditor currentEditor;

    public MediaViewerPagerAdapter(FragmentManager manager, ArrayList<MediaItem> media) {
        // With this behaviour only the current page's fragment is resumed; the other pages stop at
        // started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The caller's list is held as is, not copied, so getCount always follows its current
        // size.
        this.media = media;
    }

    @Override
    public Fragment getItem(int position) {
        ImageEditor editor = new ImageEditor();
        editor.mMedium = media.get(position);
        return editor;
    }

    @Override
    public int getCount() {
        return media.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because getItem only ever creates ImageEditor pages.
        currentEditor = (ImageEditor) object;
    }
}
