package search.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * After the recycle bin was emptied: reloads the library page.
 */
public final class EmptyRecycleBinCallback implements Function0<Unit> {
    public final GalleryFragment fragment;

    public EmptyRecycleBinCallback(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.refreshMedia();
        return Unit.INSTANCE;
    }
}
