package gallery.photogallery.lockgallery.bestgallery.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.appbar.AppBarLayout;

import java.util.LinkedHashMap;

import extensions.FileActions;
import functions.NoArgFunction;
import gallery.photogallery.lockgallery.bestgallery.R;
import listeners.SearchFocusChangeListener;
import kotlin.Unit;

/**
 * Search app bar of the media screens, like TopMySearchMenu3/4. A click on its icon either closes an
 * open search or, when handleClickExternally is set, runs onSearchClick.
 */
public final class TopMySearchMenu2 extends AppBarLayout {
    public boolean isSearchOpen;
    public boolean handleClickExternally;
    public NoArgFunction<Unit> onSearchClick;
    public NoArgFunction<Unit> onSearchOpenListener;
    /** Id of the search field, made at construction. */
    public final int searchFieldId = View.generateViewId();
    // Views already looked up, keyed by id
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    public TopMySearchMenu2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The search field fills the bar.
        EditText field = new EditText(context);
        field.setId(searchFieldId);
        field.setSingleLine(true);
        addView(field);
    }

    /** Focus on the field opens the search. */
    public static void onPosted(TopMySearchMenu2 menu) {
        ((EditText) menu.findView(menu.searchFieldId)).setOnFocusChangeListener(new SearchFocusChangeListener(menu, 1));
    }

    public final View findView(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            }
        }
        return view;
    }

    /** Clears the text and hides the keyboard. */
    public final void closeSearch() {
        this.isSearchOpen = false;
        ((EditText) findView(searchFieldId)).setText("");
        Context context = getContext();
        if (context instanceof Activity) {
            FileActions.hideKeyboard((Activity) context);
        }
    }

    public final void setSearchHint(String hint) {
        ((EditText) findView(searchFieldId)).setHint(hint);
    }

    /** The grid enters selection mode: an open search is closed first. */
    public final void startSelection() {
        if (this.isSearchOpen) {
            closeSearch();
        }
    }
}
