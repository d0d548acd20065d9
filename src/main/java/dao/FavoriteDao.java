package dao;

import gallery.photogallery.lockgallery.bestgallery.models.TopFavorite;

/**
 * Writes rows of the favorites table. Paths match without regard to case.
 */
public interface FavoriteDao {
    void insert(TopFavorite favorite);

    void deleteFullPath(String path);
}
