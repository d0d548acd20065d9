/*
 * Empty abstract base type that ChunkReader extends.
 */
package app.io;

public abstract class ReaderBase {}
