/*
 * Empty final class with no members, not an Android activity itself.
 */
package gallery.photogallery.lockgallery.bestgallery.activities;

public final class TopEditActivity {
}
