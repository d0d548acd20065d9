/*
 * Empty final class implementing DatabaseConnection that declares no members of its own.
 */
package app.gallery;

import database.DatabaseConnection;

public final class CursorLoaderCallbacks implements DatabaseConnection {
}
