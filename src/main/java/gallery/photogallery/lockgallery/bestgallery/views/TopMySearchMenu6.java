/*
 * A small app-bar header that inflates its search layout into itself and holds one nullable
 * text-changed callback. In this class the callback is only stored and handed back, and nothing
 * here invokes it, so code that reads it through the getter decides when it fires.
 */
package gallery.photogallery.lockgallery.bestgallery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import gallery.photogallery.lockgallery.bestgallery.R;

import kotlin.Unit;

import java.util.LinkedHashMap;

import functions.OneArgFunction;

public final class TopMySearchMenu6 extends AppBarLayout {
    public OneArgFunction<? super String, Unit> onSearchTextChangedListener;

    public TopMySearchMenu6(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        View.inflate(context, R.layout.menu_search6, this);
    }

    public final OneArgFunction<String, Unit> getOnSearchTextChangedListener() {
        return (OneArgFunction<String, Unit>) this.onSearchTextChangedListener;
    }

    public final void setOnSearchTextChangedListener(OneArgFunction<? super String, Unit> listener) {
        this.onSearchTextChangedListener = listener;
    }
}
