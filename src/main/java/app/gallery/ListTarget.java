package app.gallery;

/**
 * Stands for the database captured by a lambda of Room's query-interceptor wrapper (Room 2.8 no
 * longer ships the wrapper); nothing calls a member of it.
 */
public interface ListTarget {
}
