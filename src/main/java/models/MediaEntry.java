package models;

/** An entry of a media grid: a medium or a section header. */
public abstract class MediaEntry implements java.io.Serializable {
}
