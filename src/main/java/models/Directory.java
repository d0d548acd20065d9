/*
 * A mutable record of one folder: its path, tmb, name, media count, two timestamps, size and
 * types, all set at once by the constructor.
 */
package models;

/** A folder holding media, as shown in the folders grid. */
public final class Directory {
    public String path;
    public String tmb;
    public String name;
    public int mediaCnt;
    public long modified;
    public long taken;
    public long size;
    public int types;

    /**
     * Takes arguments in field order and stores them as given, without checks.
     */
    public Directory(String path, String tmb, String name, int mediaCnt, long modified, long taken, long size, int types) {
        this.path = path;
        this.tmb = tmb;
        this.name = name;
        this.mediaCnt = mediaCnt;
        this.modified = modified;
        this.taken = taken;
        this.size = size;
        this.types = types;
    }
}
