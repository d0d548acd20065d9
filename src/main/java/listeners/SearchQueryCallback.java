package listeners;

import gallery.photogallery.lockgallery.bestgallery.views.TopMySearchMenu4;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Text watcher of TopMySearchMenu4's field: hands the text to the menu's text listener. */
public final class SearchQueryCallback implements Function1<String, Unit> {
    public final TopMySearchMenu4 menu;

    public SearchQueryCallback(TopMySearchMenu4 menu) {
        this.menu = menu;
    }

    @Override
    public Unit invoke(String text) {
        if (this.menu.onSearchTextChangedListener != null) {
            this.menu.onSearchTextChangedListener.invoke(text);
        }
        return Unit.INSTANCE;
    }
}
