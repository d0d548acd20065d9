package database;

/**
 * Stands for the bind-argument program of Room's query-interceptor wrapper (Room 2.8 no longer
 * ships that wrapper); the app calls no member of it.
 */
public interface DatabaseHelper {
}
