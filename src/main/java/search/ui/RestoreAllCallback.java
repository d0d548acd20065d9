package search.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * After the recycle bin files were restored: reloads the library page.
 */
public final class RestoreAllCallback implements Function0<Unit> {
    public final GalleryFragment fragment;

    public RestoreAllCallback(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.refreshMedia();
        return Unit.INSTANCE;
    }
}
