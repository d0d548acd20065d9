/*
 * Empty final class implementing DatabaseHelper that declares no members of its own.
 */
package app.gallery;

import database.DatabaseHelper;

public final class SelectionCallbacks implements DatabaseHelper {
}
