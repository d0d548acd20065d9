/*
 * A search header for the app bar that inflates the menu_search4 layout into itself and keeps
 * nullable callbacks, which outside code sets, next to a public searchOpen flag. Views are reached
 * through findCachedViewById, which caches each lookup that succeeds in viewCache. setupMenu must
 * run after construction to attach the focus listener to the search field. closeSearch undoes an
 * open search in a fixed order: the flag, the closed callback, the field text, then the keyboard.
 */
package gallery.photogallery.lockgallery.bestgallery.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.appbar.AppBarLayout;

import gallery.photogallery.lockgallery.bestgallery.R;

import kotlin.Unit;

import java.util.LinkedHashMap;

import functions.Function0;
import functions.OneArgFunction;

import extensions.FileActions;

import listeners.SearchFocusChangeListener;

public final class TopMySearchMenu4 extends AppBarLayout {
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
     * The layout is attached to this view during construction, so findCachedViewById can find the
     * search field right after.
     */
    public TopMySearchMenu4(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewCache = new LinkedHashMap<>();
        View.inflate(context, R.layout.menu_search4, this);
    }

    /**
     * Until this is called, focus changes on the search field reach no listener.
     */
    public static void setupMenu(TopMySearchMenu4 menu) {
        setupFocusListener(menu);
    }

    private static final void setupFocusListener(TopMySearchMenu4 menu) {
        ((EditText) menu.findCachedViewById(R.id.top_toolbar_search4)).setOnFocusChangeListener(
                new SearchFocusChangeListener(menu, 3));
    }

    public final String getCurrentQuery() {
        return ((EditText) findCachedViewById(R.id.top_toolbar_search4)).getText().toString();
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

    public final boolean getUseArrowIcon() {
        return this.useArrowIcon;
    }

    /**
     * Only non-null results are stored. A hit returns the stored view, and a miss falls back to
     * findViewById. For example, asking twice for the search field walks the hierarchy only once.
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
        // Invoked before the text is cleared, so the callback can still read the query that was
        // just closed.
        Function0<Unit> listener = this.onSearchClosedListener;
        if (listener != null) {
            listener.invoke();
        }
        ((EditText) findCachedViewById(R.id.top_toolbar_search4)).setText("");
        Context context = getContext();
        // If the context is not an Activity, for example a wrapper around one, the keyboard is
        // left as it is.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            FileActions.hideKeyboard(activity);
        }
    }

    /**
     * Sets only the hint. The typed text and searchOpen are left untouched.
     */
    public final void setHintText(String hint) {
        ((EditText) findCachedViewById(R.id.top_toolbar_search4)).setHint(hint);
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
