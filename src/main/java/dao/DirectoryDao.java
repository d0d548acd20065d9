package dao;

/**
 * Writes rows of the directories table.
 */
public interface DirectoryDao {
    void deleteDirectory(String path);
}
