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
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import listeners.SearchFocusChangeListener;

/**
 * Search app bar of the old folders screen, like TopMySearchMenu3/4. A click on its icon either closes an
 * open search or, when handleClickExternally is set, runs onSearchClick.
 */
public final class TopMySearchMenu1 extends AppBarLayout {
    public boolean isSearchOpen;
    public boolean handleClickExternally;
    public NoArgFunction<Unit> onSearchClick;
    public NoArgFunction<Unit> onSearchOpenListener;
    public Function1<? super String, Unit> onSearchTextChangedListener;
    // Views already looked up, keyed by id
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    public TopMySearchMenu1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The search field fills the bar.
        EditText field = new EditText(context);
        field.setId(R.id.top_toolbar_search);
        field.setSingleLine(true);
        // Each text change reaches onSearchTextChangedListener.
        FileActions.onTextChangeListener(field, text -> {
            if (onSearchTextChangedListener != null) {
                onSearchTextChangedListener.invoke(text);
            }
            return Unit.INSTANCE;
        });
        addView(field);
    }

    /** Focus on the field opens the search. */
    public static void setupMenu(TopMySearchMenu1 menu) {
        ((EditText) menu.findView(R.id.top_toolbar_search)).setOnFocusChangeListener(new SearchFocusChangeListener(menu, 0));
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

    public final String getCurrentQuery() {
        return ((EditText) findView(R.id.top_toolbar_search)).getText().toString();
    }

    /** Clears the text and hides the keyboard. */
    public final void closeSearch() {
        this.isSearchOpen = false;
        ((EditText) findView(R.id.top_toolbar_search)).setText("");
        Context context = getContext();
        if (context instanceof Activity) {
            FileActions.hideKeyboard((Activity) context);
        }
    }
}
