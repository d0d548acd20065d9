package models;

import java.util.Locale;

/** A photo or video: one row of the media table. */
public final class MediaItem extends MediaEntry {
    public static final int TYPE_IMAGES = 1;
    public static final int TYPE_VIDEOS = 2;
    public static final int TYPE_GIFS = 4;
    public static final int TYPE_RAWS = 8;
    public static final int TYPE_SVGS = 16;

    public Long id;
    public String name;
    public String path;
    public String parentPath;
    public long modified;
    public long taken;
    public long size;
    public int type;
    public int videoDuration;
    public boolean isFavorite;
    public long deletedTS;
    public long mediaStoreId;

    public MediaItem(Long id, String name, String path, String parentPath, long modified, long taken, long size,
                     int type, int videoDuration, boolean isFavorite, long deletedTS, long mediaStoreId) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.parentPath = parentPath;
        this.modified = modified;
        this.taken = taken;
        this.size = size;
        this.type = type;
        this.videoDuration = videoDuration;
        this.isFavorite = isFavorite;
        this.deletedTS = deletedTS;
        this.mediaStoreId = mediaStoreId;
    }

    public boolean isImage() {
        return type == TYPE_IMAGES;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEOS;
    }

    public boolean isGif() {
        return type == TYPE_GIFS;
    }

    public boolean isRaw() {
        return type == TYPE_RAWS;
    }

    public boolean isSvg() {
        return type == TYPE_SVGS;
    }

    /** Camera panoramas (photos and videos) are saved with a PANO name prefix. */
    public boolean isPanorama() {
        return (isImage() || isVideo()) && name.toUpperCase(Locale.ROOT).startsWith("PANO");
    }

    /** Whether the editor can open it (a still image). */
    public boolean isEditable() {
        return isImage() || isRaw();
    }

    /** Whether the file or a folder on its path is hidden (dot-named). */
    public boolean isHidden() {
        return name.startsWith(".") || path.contains("/.");
    }

    public boolean isInRecycleBin() {
        return deletedTS != 0L || path.contains("/recycle_bin/");
    }

    /** The file behind this medium. */
    public MediaFile toFileDirItem() {
        return new MediaFile(path, name, false, 0, size, modified, 0);
    }
}
