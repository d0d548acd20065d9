/*
 * Exposes the OpenHelper that an implementation delegates to.
 */
package app.gallery;

import sqlite.OpenHelper;

public interface OpenHelperProvider {

    OpenHelper getDelegate();

}
