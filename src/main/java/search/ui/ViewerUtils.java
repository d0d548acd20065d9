package search.ui;

/**
 * Pager helper of the viewer: refresh() and showPage() are reached only through SwitchRunnable
 * kind 8, which nothing posts yet.
 */
public final class ViewerUtils {
    public static final int INIT_FLAG = 0;

    public final void refresh() {
    }

    public final void showPage(int page) {
    }
}
