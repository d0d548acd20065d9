/*
 * Builds a vertical list of "label: value" rows for a bottom dialog titled with the properties
 * string. One constructor describes a single path and may add a GPS row later from a background
 * task; the other sums the sizes of several paths. Row order on screen is the order of addRow
 * calls, and addProperty lets other code append rows with a label resource and an optional view
 * id.
 */
package dialogs;

import android.app.Activity;
import android.graphics.Point;
import android.media.ExifInterface;
import android.text.format.DateFormat;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.gallery.ActivityRefreshTask;
import extensions.PathUtils;
import gallery.photogallery.lockgallery.bestgallery.R;
import helpers.TaskRunner;
import kotlin.Unit;
import popups.BottomDialog;
import utils.ArrayUtils;

/**
 * Properties of one file or folder (name, path, size, last modified, resolution, GPS position) or
 * of several items (count and total size). Sizes of folders count hidden files when countHidden.
 */
public final class PropertiesDialog {
    public final Activity activity;
    public final LinearLayout properties;
    public final BottomDialog dialog;

    public PropertiesDialog(Activity activity, String path, boolean countHidden) {
        this.activity = activity;
        this.properties = new LinearLayout(activity);
        properties.setOrientation(LinearLayout.VERTICAL);
        File file = new File(path);
        addRow("Name", file.getName());
        // getParent is null for a bare name with no separator, e.g. "photo.jpg", and then the path
        // itself is shown.
        addRow("Path", file.getParent() == null ? path : file.getParent());
        addRow("Size", PathUtils.formatSize(ArrayUtils.getDirectorySize(file, countHidden)));
        if (file.isDirectory()) {
            // A folder also shows how many files it holds.
            File[] children = file.listFiles(child -> child.isFile() && (countHidden || !child.getName().startsWith(".")));
            // Only direct children that are files count, not those in subfolders; an unreadable
            // folder yields null and shows 0.
            addRow("Files", String.valueOf(children != null ? children.length : 0));
        }
        // File.lastModified is 0 for a missing file, which shows as the start of the epoch in the
        // device's date and time formats.
        addRow("Last modified", DateFormat.getDateFormat(activity).format(file.lastModified()) + " "
                + DateFormat.getTimeFormat(activity).format(file.lastModified()));
        // Resolution and location are only looked up for an existing file whose path reads as an
        // image.
        if (file.isFile() && PathUtils.isImagePath(path)) {
            Point resolution = PathUtils.getImageResolution(activity, path);
            if (resolution != null) {
                addRow("Resolution", resolution.x + " x " + resolution.y);
            }
            // The GPS position is read in the background and added when found.
            TaskRunner.runInBackground(() -> {
                try {
                    float[] latLong = new float[2];
                    // getLatLong fills latLong with latitude then longitude and returns false when
                    // the image carries no position, in which case no row is added.
                    if (new ExifInterface(path).getLatLong(latLong)) {
                        // The found position is handed to the main thread inside an
                        // ActivityRefreshTask built with 9, this dialog and the coordinates.
                        activity.runOnUiThread(new ActivityRefreshTask(9, this, latLong));
                    }
                } catch (IOException ignored) {
                }
                return Unit.INSTANCE;
            });
        }
        this.dialog = new BottomDialog(activity, activity.getString(R.string.properties), null, properties,
                activity.getString(android.R.string.ok), null, null, null);
    }

    public PropertiesDialog(Activity activity, List<String> paths, boolean countHidden) {
        this.activity = activity;
        this.properties = new LinearLayout(activity);
        properties.setOrientation(LinearLayout.VERTICAL);
        // A long sum keeps totals above 2 GB from overflowing.
        long size = 0;
        for (String path : paths) {
            size += ArrayUtils.getDirectorySize(new File(path), countHidden);
        }
        addRow("Items", String.valueOf(paths.size()));
        addRow("Size", PathUtils.formatSize(size));
        this.dialog = new BottomDialog(activity, activity.getString(R.string.properties), null, properties,
                activity.getString(android.R.string.ok), null, null, null);
    }

    /** Adds a "label: value" row; viewId, when not 0, is the row's id. */
    public void addProperty(int labelId, int viewId, String value) {
        // The row joins the end of the list, after any rows the constructor added.
        TextView row = addRow(activity.getString(labelId), value);
        if (viewId != 0) {
            row.setId(viewId);
        }
    }

    private TextView addRow(String label, String value) {
        TextView row = new TextView(activity);
        row.setText(label + ": " + value);
        row.setPadding(0, 8, 0, 8);
        properties.addView(row);
        return row;
    }
}
