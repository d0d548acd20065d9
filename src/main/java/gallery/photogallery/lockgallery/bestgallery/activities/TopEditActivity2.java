package gallery.photogallery.lockgallery.bestgallery.activities;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.util.HashMap;

import app.gallery.ui.BaseActivity;
import app.gallery.ui.TopEditTask;
import kotlin.Pair;

/**
 * Photo editor for the image in the intent data: filters, crop with aspect ratios, drawing.
 */
public final class TopEditActivity2 extends BaseActivity {
    public static final int COMPANION = 0;
    public static final int classInit = 0;
    public static final int companionMarker = 0;

    public final HashMap<Integer, View> viewCache = new HashMap<>();
    public Uri uri;
    /** The primary actions of the bottom bar; currentPrimaryAction holds the open one. */
    public final int filterAction = 1;
    public final int cropAction = 2;
    public final int drawAction = 3;
    public int currentPrimaryAction;
    /** Last custom crop ratio (width, height), or null. */
    public Pair<Float, Float> customAspectRatio;
    public int aspectRatio;
    public int brushSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        uri = getIntent().getData();
        if (uri == null) {
            finish();
            return;
        }
        // TopEditTask loads the image in the background into the draw canvas.
        new TopEditTask(this).a();
        updatePrimaryActionButtons();
    }

    // Shows the loaded bitmap in the editor's default image view.
    public void applyBitmap(Bitmap bitmap, String filterName, boolean isPreview) {
        runOnUiThread(() -> ((ImageView) findCachedViewById(R.id.default_image_view)).setImageBitmap(bitmap));
    }

    // Highlights the open primary action and shows its bottom panel.
    public void updatePrimaryActionButtons() {
        setVisible(R.id.bottom_editor_filter_actions, currentPrimaryAction == filterAction);
        setVisible(R.id.bottom_editor_crop_rotate_actions, currentPrimaryAction == cropAction);
        setVisible(R.id.bottom_editor_draw_actions, currentPrimaryAction == drawAction);
    }

    private void setVisible(int id, boolean visible) {
        View view = findCachedViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void updateAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public void updateBrushSize(int size) {
        brushSize = size;
    }

    // Looks a view up once and keeps it by id; missing views are not cached.
    public final View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
