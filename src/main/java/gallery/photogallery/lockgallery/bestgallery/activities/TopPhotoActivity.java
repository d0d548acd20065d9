/*
 * Photo-only variant of TopPhotoVideoActivity: it clears showVideos before the parent's setup
 * runs, and keeps views it has found in a map keyed by id.
 */
package gallery.photogallery.lockgallery.bestgallery.activities;

import android.os.Bundle;
import android.view.View;

import java.util.LinkedHashMap;

public final class TopPhotoActivity extends TopPhotoVideoActivity {

  public final LinkedHashMap viewCache;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate so that the flag is already false during the parent's setup.
    showVideos = false;
    super.onCreate(savedInstanceState);
  }

  public TopPhotoActivity() {
    viewCache = new LinkedHashMap();
  }

  // Looks a view up once and keeps it by id
  @Override
  public final View findViewByIdCached(int id) {
    LinkedHashMap viewCache = this.viewCache;
    View view = (View) viewCache.get(id);
    // An id that is not found is not cached, so each later call searches for it again.
    if (view == null) {
      view = findViewById(id);
      if (view != null) {
        viewCache.put(id, view);
      } else {
        view = null;
      }
    }
    return view;
  }
}
