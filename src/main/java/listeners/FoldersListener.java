package listeners;

/** A screen listing folders that can load them again (hidden folders). */
public interface FoldersListener {
    void loadFolders();
}
