/*
 * Empty final class implementing DatabaseHelperProvider that declares no members of its own.
 */
package app.gallery;

import database.DatabaseHelperProvider;

public final class ListenerStub implements DatabaseHelperProvider {
}
