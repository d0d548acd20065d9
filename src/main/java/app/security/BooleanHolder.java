package app.security;

/**
 * Holds a shared boolean value that is {@code null} until it is set.
 */
public final class BooleanHolder {

    /**
     * Volatile so a write on one thread is visible to readers on other threads.
     */
    public static volatile Boolean enabled;

}
