package app.io;

import androidx.activity.j_2;

/**
 * Common superclass for readers in this package; it declares no members of its own.
 */
public abstract class ReaderBase extends j_2 {}
