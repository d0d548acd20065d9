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
import results.VoidResult;

/**
 * Search app bar of the old folders screen, like TopMySearchMenu3/4. A click on its icon either closes an
 * open search or, when handleClickExternally is set, runs onSearchClick.
 */
public final class TopMySearchMenu1 extends AppBarLayout {
    public boolean isSearchOpen;
    public boolean handleClickExternally;
    public NoArgFunction<VoidResult> onSearchClick;
    public NoArgFunction<VoidResult> onSearchOpenListener;
    public NoArgFunction<VoidResult> onSearchClosedListener;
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
        field.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                if (onSearchTextChangedListener != null) {
                    onSearchTextChangedListener.invoke(s.toString());
                }
            }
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

    /** The close listener runs first; then the text is cleared and the keyboard hidden. */
    public final void closeSearch() {
        this.isSearchOpen = false;
        if (this.onSearchClosedListener != null) {
            this.onSearchClosedListener.invoke();
        }
        ((EditText) findView(R.id.top_toolbar_search)).setText("");
        Context context = getContext();
        if (context instanceof Activity) {
            FileActions.hideKeyboard((Activity) context);
        }
    }
}
