package gallery.photogallery.lockgallery.bestgallery.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImageView;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.views.TopEditorDrawCanvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.gallery.ui.BaseActivity;
import app.gallery.ui.BitmapLoadTask;
import app.gallery.ui.BrushSizeChangeCallback;
import app.gallery.ui.EditDrawUndoClickListener;
import app.gallery.ui.EditToolbarClickListener;
import app.gallery.ui.FilterListLoader;
import app.gallery.ui.TopEditTask;
import base.ValuePair;
import extensions.AppSettings;
import extensions.FileUtils;
import helpers.TaskRunner;
import kotlin.Pair;
import kotlin.Unit;
import models.FilterPreview;

/**
 * Photo editor for the image in the intent data (the viewers' "edit", ACTION_EDIT of other apps):
 * filters, crop with aspect ratios, rotate and flip, drawing. Save writes the result to a new file
 * beside the original and closes the editor.
 */
public final class TopEditActivity2 extends BaseActivity {
    public static final int COMPANION = 0;
    public static final int classInit = 0;
    public static final int companionMarker = 0;
    /** Aspect ratio code of the custom ratio (customAspectRatio). */
    public static final int ASPECT_RATIO_OTHER = -1;
    // Longer side of the filter thumbnails, in px.
    private static final int THUMBNAIL_SIZE = 160;

    public final HashMap<Integer, View> viewCache = new HashMap<>();
    public Uri uri;
    /** The primary actions of the bottom bar; currentPrimaryAction holds the open one (0 none). */
    public final int filterAction = 1;
    public final int cropAction = 2;
    public final int drawAction = 3;
    public int currentPrimaryAction;
    /** Last custom crop ratio (width, height), or null. */
    public Pair<Float, Float> customAspectRatio;
    /** Aspect ratio code of the crop (0 free). */
    public int aspectRatio;
    public int brushSize;
    /** Holds the source image once loaded (BitmapLoadTask); the filters run on it. */
    public final FilterPreview sourceHolder = new FilterPreview(null, null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        uri = getIntent().getData();
        if (uri == null) {
            finish();
            return;
        }
        findCachedViewById(R.id.editor_close).setOnClickListener(new EditToolbarClickListener(this, 3));
        findCachedViewById(R.id.editor_save).setOnClickListener(v -> saveImage());
        findCachedViewById(R.id.filter_button).setOnClickListener(new EditDrawUndoClickListener(this, 1));
        findCachedViewById(R.id.cut_out_button).setOnClickListener(new EditToolbarClickListener(this, 2));
        findCachedViewById(R.id.bottom_primary_filter).setOnClickListener(new EditToolbarClickListener(this, 1));
        findCachedViewById(R.id.bottom_primary_crop_rotate).setOnClickListener(new EditToolbarClickListener(this, 2));
        findCachedViewById(R.id.bottom_primary_draw).setOnClickListener(new EditDrawUndoClickListener(this, 2));
        findCachedViewById(R.id.bottom_flip_horizontally).setOnClickListener(new EditToolbarClickListener(this, 0));
        findCachedViewById(R.id.bottom_flip_vertically).setOnClickListener(new EditDrawUndoClickListener(this, 0));
        findCachedViewById(R.id.bottom_rotate).setOnClickListener(v -> ((CropImageView) findCachedViewById(R.id.crop_image_view)).rotateImage(90));
        findCachedViewById(R.id.bottom_draw_undo).setOnClickListener(new EditDrawUndoClickListener(this, 10));
        // The aspect ratio buttons by the listener id that gives their code; the last opens the custom ratio dialog.
        int[] toolbarRatios = {R.id.bottom_aspect_ratio_one_one, R.id.bottom_aspect_ratio_185_1, R.id.bottom_aspect_ratio_sixteen_nine,
                R.id.bottom_aspect_ratio_nine_sixteen, R.id.bottom_aspect_ratio_four_three, R.id.bottom_aspect_ratio_74_105};
        for (int i = 0; i < toolbarRatios.length; i++) {
            findCachedViewById(toolbarRatios[i]).setOnClickListener(new EditToolbarClickListener(this, 4 + i));
        }
        int[] drawRatios = {R.id.bottom_aspect_ratio_free, R.id.bottom_aspect_ratio_four_five, R.id.bottom_aspect_ratio_two_three,
                R.id.bottom_aspect_ratio_sixteen_nine_2, R.id.bottom_aspect_ratio_one_two, R.id.bottom_aspect_ratio_five_four,
                R.id.bottom_aspect_ratio_63_1};
        for (int i = 0; i < drawRatios.length; i++) {
            findCachedViewById(drawRatios[i]).setOnClickListener(new EditDrawUndoClickListener(this, 3 + i));
        }
        findCachedViewById(R.id.bottom_aspect_ratio_other).setOnClickListener(new EditToolbarClickListener(this, 10));

        // The brush size is the last one used; the slider stores each new one (BrushSizeChangeCallback).
        SeekBar brush = (SeekBar) findCachedViewById(R.id.bottom_draw_width);
        brush.setProgress(AppSettings.getConfig(this).prefs.getInt("last_editor_brush_size", 20));
        updateBrushSize(brush.getProgress());
        BrushSizeChangeCallback brushChanged = new BrushSizeChangeCallback(this);
        brush.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                brushChanged.invoke(Math.max(1, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The full image goes to the crop view (BitmapLoadTask); once the canvas has its size,
        // TopEditTask loads the image at that size as the canvas background.
        TaskRunner.runInBackground(new BitmapLoadTask(this, sourceHolder, new ValuePair<>(getString(R.string.edit), false)));
        View canvas = findCachedViewById(R.id.editor_draw_canvas);
        canvas.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (canvas.getWidth() > 0 && canvas.getHeight() > 0) {
                    canvas.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    new TopEditTask(TopEditActivity2.this).invoke();
                }
            }
        });
        updatePrimaryActionButtons();
    }

    // Shows bitmap in the crop view under title; a filter's result keeps the turn, flips and crop
    // window set so far (setImageBitmap resets them). The source image (not a filter's result)
    // also gets the filter thumbnails made from it (FilterListLoader).
    public void applyBitmap(Bitmap bitmap, String title, boolean isFilter) {
        runOnUiThread(() -> {
            CropImageView crop = (CropImageView) findCachedViewById(R.id.crop_image_view);
            int degrees = crop.getRotatedDegrees();
            boolean flippedHorizontally = crop.l;
            boolean flippedVertically = crop.m;
            Rect window = crop.getCropRect();
            crop.setImageBitmap(bitmap);
            if (isFilter) {
                crop.l = flippedHorizontally;
                crop.m = flippedVertically;
                crop.setRotatedDegrees(degrees);
                crop.setCropRect(window);
            }
            ((TextView) findCachedViewById(R.id.top_toolbar_title_text)).setText(title);
            if (!isFilter) {
                float scale = Math.min(1f, (float) THUMBNAIL_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                new FilterListLoader(this, thumbnail, 0).run();
            }
        });
    }

    // Shows the panel of the open primary action; the draw canvas replaces the crop view in draw
    // mode, showing the image as edited so far fitted into the editor's area, the crop rectangle
    // shows in crop mode only, and the top bar offers filter, or in filter mode crop (cut out).
    public void updatePrimaryActionButtons() {
        boolean draw = currentPrimaryAction == drawAction;
        TopEditorDrawCanvas canvas = (TopEditorDrawCanvas) findCachedViewById(R.id.editor_draw_canvas);
        Bitmap edited = draw ? ((CropImageView) findCachedViewById(R.id.crop_image_view)).getCroppedImage() : null;
        if (edited != null) {
            View area = (View) canvas.getParent();
            float scale = Math.min((float) area.getWidth() / edited.getWidth(), (float) area.getHeight() / edited.getHeight());
            canvas.backgroundBitmap = Bitmap.createScaledBitmap(edited, Math.max(1, Math.round(edited.getWidth() * scale)),
                    Math.max(1, Math.round(edited.getHeight() * scale)), true);
            canvas.getLayoutParams().width = canvas.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            canvas.setY(0);
            canvas.requestLayout();
        }
        setVisible(R.id.filter_button, currentPrimaryAction != filterAction);
        setVisible(R.id.cut_out_button, currentPrimaryAction == filterAction);
        setVisible(R.id.bottom_editor_filter_actions, currentPrimaryAction == filterAction);
        setVisible(R.id.bottom_editor_crop_rotate_actions, currentPrimaryAction == cropAction);
        setVisible(R.id.bottom_editor_draw_actions, draw);
        CropImageView crop = (CropImageView) findCachedViewById(R.id.crop_image_view);
        crop.setVisibility(draw ? View.GONE : View.VISIBLE);
        crop.setShowCropOverlay(currentPrimaryAction == cropAction);
        canvas.setVisibility(draw ? View.VISIBLE : View.INVISIBLE);
        findCachedViewById(R.id.bottom_primary_filter).setSelected(currentPrimaryAction == filterAction);
        findCachedViewById(R.id.bottom_primary_crop_rotate).setSelected(currentPrimaryAction == cropAction);
        findCachedViewById(R.id.bottom_primary_draw).setSelected(draw);
    }

    private void setVisible(int id, boolean visible) {
        findCachedViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Holds the crop rectangle to the ratio of code: 0 free, ASPECT_RATIO_OTHER customAspectRatio,
    // otherwise the fixed ratio the code spells (see aspectRatioOf).
    public void updateAspectRatio(int ratio) {
        aspectRatio = ratio;
        CropImageView crop = (CropImageView) findCachedViewById(R.id.crop_image_view);
        int[] xy = ratio == ASPECT_RATIO_OTHER && customAspectRatio != null
                ? new int[]{Math.round(customAspectRatio.getFirst() * 100), Math.round(customAspectRatio.getSecond() * 100)}
                : aspectRatioOf(ratio);
        if (xy == null) {
            crop.setFixedAspectRatio(false);
        } else {
            crop.setAspectRatio(xy[0], xy[1]);
        }
    }

    // Width and height of a fixed ratio code (the digits of x:y, 1851 = 1.85:1, 631 = 6.3:1,
    // 74105 = 74:105, 1692 and 1693 both 16:9); null for free (0) and unknown codes.
    private static int[] aspectRatioOf(int code) {
        switch (code) {
            case 11: return new int[]{1, 1};
            case 12: return new int[]{1, 2};
            case 23: return new int[]{2, 3};
            case 43: return new int[]{4, 3};
            case 45: return new int[]{4, 5};
            case 54: return new int[]{5, 4};
            case 631: return new int[]{63, 10};
            case 916: return new int[]{9, 16};
            case 1692:
            case 1693: return new int[]{16, 9};
            case 1851: return new int[]{185, 100};
            case 74105: return new int[]{74, 105};
            default: return null;
        }
    }

    public void updateBrushSize(int size) {
        brushSize = size;
        ((TopEditorDrawCanvas) findCachedViewById(R.id.editor_draw_canvas)).brushSize = size;
    }

    // Writes the edited image (the crop of the crop view, turned, flipped and filtered, with the
    // strokes drawn on it) at its own size to a new file beside the original ("name(1).jpg" when
    // the name is taken), has it scanned, and closes with the new file as result.
    public void saveImage() {
        Bitmap edited = ((CropImageView) findCachedViewById(R.id.crop_image_view)).getCroppedImage();
        if (edited == null) {
            return;
        }
        Bitmap bitmap = ((TopEditorDrawCanvas) findCachedViewById(R.id.editor_draw_canvas)).drawStrokesOn(edited);
        File target = getUniqueFile(originalFile());
        TaskRunner.runInBackground(() -> {
            target.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(target.getName().toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
                        : Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                runOnUiThread(() -> AppSettings.showErrorToast(this, e));
                return Unit.INSTANCE;
            }
            ArrayList<String> paths = new ArrayList<>();
            paths.add(target.getAbsolutePath());
            FileUtils.rescanPaths(this, paths, null);
            runOnUiThread(() -> {
                AppSettings.showMessage(0, this, getString(R.string.image_saved, target.getName()));
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(target)));
                finish();
            });
            return Unit.INSTANCE;
        });
    }

    // The file of uri: a file uri, or one of the app's FileProvider (roots of xml/provider_paths).
    // An image of another app counts as one of that name in Pictures.
    private File originalFile() {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        List<String> segments = uri.getPathSegments();
        if ((getPackageName() + ".provider").equals(uri.getAuthority()) && segments.size() > 1) {
            String root = segments.get(0);
            File dir = root.equals("external") ? Environment.getExternalStorageDirectory()
                    : root.equals("files") ? getFilesDir() : new File("/");
            return new File(dir, TextUtils.join("/", segments.subList(1, segments.size())));
        }
        String name = uri.getLastPathSegment();
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                name != null && name.contains(".") ? name : "edited.jpg");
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
