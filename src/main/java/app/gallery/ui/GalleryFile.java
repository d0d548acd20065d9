package app.gallery.ui;

/** A file of the hidden vault: its name and content uri. */
public final class GalleryFile {
    public final String name;
    public final String uri;

    public GalleryFile(String name, String uri) {
        this.name = name;
        this.uri = uri;
    }
}
