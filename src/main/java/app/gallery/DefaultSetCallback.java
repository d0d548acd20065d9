package app.gallery;

/**
 * Adds nothing to ChangeTracker.Observer, so all behaviour is inherited.
 */
public final class DefaultSetCallback extends ChangeTracker.Observer {
}
