package gallery.photogallery.lockgallery.bestgallery.models;

/**
 * A row of the favorites table: a file marked as favourite.
 */
public final class TopFavorite {
    public Long id;
    public String fullPath;
    public String filename;
    public String parentPath;

    public TopFavorite(Long id, String fullPath, String filename, String parentPath) {
        this.id = id;
        this.fullPath = fullPath;
        this.filename = filename;
        this.parentPath = parentPath;
    }
}
