package dao;

import java.util.List;

import models.MediaItem;

/**
 * Reads and writes rows of the media table. Paths match without regard to case.
 */
public interface MediaDao {
    void insertAll(List<MediaItem> media);

    void deleteByPath(String path);

    List<MediaItem> getDeletedMedia();

    List<MediaItem> getDeletedBefore(long timestamp);

    void updateFavorite(String path, boolean isFavorite);

    void updateFullPath(String oldPath, String newFilename, String newFullPath, String newParentPath);
}
