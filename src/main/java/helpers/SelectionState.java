package helpers;

/** The grid column-count part of the app's settings (helpers.Config), as PageEdgeScrollListener reads it. */
public interface SelectionState {
    int getColumnCount();

    void setColumnCount(int count);
}
