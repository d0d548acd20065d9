/*
 * An app-bar search header that inflates its own layout into itself and exposes the search field's
 * text plus nullable callbacks that other code installs through setters. Child views are fetched
 * through findCachedViewById, which stores each successful lookup in viewCache so later access
 * skips the hierarchy walk. After construction, setupMenu attaches a SearchFocusChangeListener to
 * the field. closeSearch is the way back out: it clears the open flag, notifies the closed
 * callback, empties the field and hides the keyboard.
 */
package gallery.photogallery.lockgallery.bestgallery.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import gallery.photogallery.lockgallery.bestgallery.R;

import kotlin.Unit;

import java.util.LinkedHashMap;

import functions.Function0;
import functions.OneArgFunction;

import extensions.FileActions;

import listeners.SearchFocusChangeListener;

public final class TopMySearchMenu3 extends AppBarLayout {
    public static final int DEFAULT_VALUE;
    public boolean searchOpen;
    public boolean useArrowIcon;
    public Function0<Unit> onSearchOpenListener;
    public Function0<Unit> onSearchClosedListener;
    public OneArgFunction<? super String, Unit> onSearchTextChangedListener;
    public Function0<Unit> onNavigateBackClickListener;
    // Views already looked up, keyed by id
    public final LinkedHashMap viewCache;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Inflating with this as root adds the layout's views as children, so the field and toolbar
     * ids resolve as soon as the constructor returns.
     */
    public TopMySearchMenu3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewCache = new LinkedHashMap<>();
        View.inflate(context, R.layout.menu_search3, this);
    }

    /**
     * Call this after construction; until it runs, the search field has no focus-change listener.
     */
    public static void setupMenu(TopMySearchMenu3 menu) {
        setupFocusListener(menu);
    }

    private static final void setupFocusListener(TopMySearchMenu3 menu) {
        ((EditText) menu.findCachedViewById(R.id.top_toolbar_search3)).setOnFocusChangeListener(
                new SearchFocusChangeListener(menu, 2));
    }

    /**
     * Reads the field on each call, so right after closeSearch it returns an empty string.
     */
    public final String getCurrentQuery() {
        return ((EditText) findCachedViewById(R.id.top_toolbar_search3)).getText().toString();
    }

    public final Function0<Unit> getOnNavigateBackClickListener() {
        return this.onNavigateBackClickListener;
    }

    public final Function0<Unit> getOnSearchClosedListener() {
        return this.onSearchClosedListener;
    }

    public final Function0<Unit> getOnSearchOpenListener() {
        return this.onSearchOpenListener;
    }

    public final OneArgFunction<String, Unit> getOnSearchTextChangedListener() {
        return (OneArgFunction<String, Unit>) this.onSearchTextChangedListener;
    }

    public final MaterialToolbar getToolbar() {
        return (MaterialToolbar) findCachedViewById(R.id.top_toolbar);
    }

    public final boolean getUseArrowIcon() {
        return this.useArrowIcon;
    }

    /**
     * Example: the first call for the search field id misses, walks the hierarchy and stores the
     * view, and later calls return it from the map. A null result is not stored, so an id that is
     * not found is searched for again each time.
     */
    public final View findCachedViewById(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        if (found != null) {
            cache.put(id, found);
        }
        return found;
    }

    public final void closeSearch() {
        this.searchOpen = false;
        // The closed callback runs after searchOpen is cleared but before the text is emptied, so
        // it still sees the old query through getCurrentQuery.
        Function0<Unit> listener = this.onSearchClosedListener;
        if (listener != null) {
            listener.invoke();
        }
        ((EditText) findCachedViewById(R.id.top_toolbar_search3)).setText("");
        Context context = getContext();
        // The keyboard is hidden only when the view's context is itself an Activity; with any
        // other context, such as a wrapper, this step is skipped.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            FileActions.hideKeyboard(activity);
        }
    }

    public final void setOnNavigateBackClickListener(Function0<Unit> listener) {
        this.onNavigateBackClickListener = listener;
    }

    public final void setOnSearchClosedListener(Function0<Unit> listener) {
        this.onSearchClosedListener = listener;
    }

    public final void setOnSearchOpenListener(Function0<Unit> listener) {
        this.onSearchOpenListener = listener;
    }

    public final void setOnSearchTextChangedListener(OneArgFunction<? super String, Unit> listener) {
        this.onSearchTextChangedListener = listener;
    }

    public final void setSearchOpen(boolean searchOpen) {
        this.searchOpen = searchOpen;
    }

    public final void setUseArrowIcon(boolean useArrowIcon) {
        this.useArrowIcon = useArrowIcon;
    }
}
