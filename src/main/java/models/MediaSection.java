package models;

/** A section header of a grouped media grid. */
public final class MediaSection extends MediaEntry {
    public final String title;

    public MediaSection(String title) {
        this.title = title;
    }
}
