package search.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs after a path was opened from the folder browser; the browser itself stays as it is.
 */
public final class PathOpenedCallback implements Function1<Boolean, Unit> {
    public final FoldersFragment fragment;
    public final String path;

    public PathOpenedCallback(FoldersFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public Unit invoke(Boolean granted) {
        return Unit.INSTANCE;
    }
}
