/*
 * Four search bar classes share this one listener, told apart by the int id given at construction.
 * On gaining focus it casts menu to the bar type for that id, marks that bar's search open and
 * calls its onSearchOpenListener if one is set.
 */
package listeners;

import android.view.View;

import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu1;
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu2;
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu3;
import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu4;

/**
 * Focus on a search bar's field opens its search and runs the bar's open listener once. Id 0
 * TopMySearchMenu1, 1 TopMySearchMenu2, 2 TopMySearchMenu3, other ids TopMySearchMenu4.
 */
public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Held as a plain View and cast in onFocusChange; a menu whose type does not match id throws
     * ClassCastException there.
     */
    public final View menu;
    public final int id;

    public SearchFocusChangeListener(View menu, int id) {
        this.menu = menu;
        this.id = id;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus changes nothing; the open flag is reset elsewhere, by the bar's closeSearch
        // in TopMySearchMenu1 and 2.
        if (!hasFocus) {
            return;
        }
        switch (this.id) {
            case 0: {
                TopMySearchMenu1 m = (TopMySearchMenu1) this.menu;
                // While the flag stays set, focusing again does not call the open listener a
                // second time.
                if (!m.isSearchOpen) {
                    m.isSearchOpen = true;
                    if (m.onSearchOpenListener != null) m.onSearchOpenListener.invoke();
                }
                return;
            }
            case 1: {
                TopMySearchMenu2 m = (TopMySearchMenu2) this.menu;
                if (!m.isSearchOpen) {
                    m.isSearchOpen = true;
                    if (m.onSearchOpenListener != null) m.onSearchOpenListener.invoke();
                }
                return;
            }
            // TopMySearchMenu3 and 4 keep the flag in a field named searchOpen rather than
            // isSearchOpen.
            case 2: {
                TopMySearchMenu3 m = (TopMySearchMenu3) this.menu;
                if (!m.searchOpen) {
                    m.searchOpen = true;
                    if (m.onSearchOpenListener != null) m.onSearchOpenListener.invoke();
                }
                return;
            }
            default: {
                TopMySearchMenu4 m = (TopMySearchMenu4) this.menu;
                if (!m.searchOpen) {
                    m.searchOpen = true;
                    if (m.onSearchOpenListener != null) m.onSearchOpenListener.invoke();
                }
                return;
            }
        }
    }
}
