package interfaces;

/** Marks the home screen (MainActivity) to the pages and helpers it hosts. */
public interface MainActivityCallback {
}
