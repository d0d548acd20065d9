package dao;

import java.util.List;

import models.Directory;

/**
 * Writes rows of the directories table.
 */
public interface DirectoryDao {
    void deleteDirectory(String path);

    /** The cached folders, as the folders grid last showed them. */
    List<Directory> getAll();

    /** Replaces the cached folders with dirs. */
    void replaceAll(List<Directory> dirs);
}
