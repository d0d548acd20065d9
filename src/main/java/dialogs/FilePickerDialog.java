/*
 * Lets the user browse the file system in a bottom dialog and return a folder path, or a file path
 * when pickFile is set. currentPath is the one piece of shared state: open and the favorites list
 * change it, and refresh redraws the path label and entries from it. OK passes whatever
 * currentPath holds at that moment, which may be a folder the user navigated into. Favorites come
 * from the "favorite_folders" preference set and are read once when the dialog is built.
 */
package dialogs;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import app.gallery.ui.BaseActivity;
import app.gallery.ui.MenuClickListener;
import extensions.AppSettings;
import gallery.photogallery.lockgallery.bestgallery.R;
import kotlin.jvm.functions.Function1;
import popups.BottomDialog;

/**
 * Folder (or, with pickFile, file) picker: the files list shows the current folder's entries, ".."
 * goes up; the favorites list ("favorite_folders") is swapped in by the favorites button
 * (MenuClickListener 10). OK hands the current folder to the callback; a picked file is handed at once.
 */
public final class FilePickerDialog {
    public final BaseActivity activity;
    public final boolean showHidden;
    public final boolean pickFile;
    public final Function1<? super String, ?> callback;
    public final LinearLayout dialogView;
    public String currentPath;
    private final TextView pathView;
    private final ArrayAdapter<String> entries;
    public final BottomDialog dialog;

    public FilePickerDialog(BaseActivity activity, String currentPath, boolean showHidden, boolean pickFile,
                            boolean showFavoritesButton, Function1<? super String, ?> callback) {
        this.activity = activity;
        // No path saved yet: the picker starts at the root of the shared storage.
        this.currentPath = currentPath.isEmpty() ? Environment.getExternalStorageDirectory().getPath() : currentPath;
        this.showHidden = showHidden;
        this.pickFile = pickFile;
        this.callback = callback;
        dialogView = new LinearLayout(activity);
        dialogView.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(activity);
        dialogView.addView(pathView);
        // 320 dp turned into pixels for the height of both lists, e.g. density 2.0 gives 640 px.
        int listHeight = (int) (320 * activity.getResources().getDisplayMetrics().density);
        RelativeLayout filesHolder = new RelativeLayout(activity);
        filesHolder.setId(R.id.filepicker_files_holder);
        ListView files = new ListView(activity);
        entries = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        files.setAdapter(entries);
        // A tap passes the row's text to open, which treats ".." as "go up" and any other text as
        // a child name of currentPath.
        files.setOnItemClickListener((parent, view, position, id) -> open(entries.getItem(position)));
        filesHolder.addView(files, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight));
        dialogView.addView(filesHolder);
        RelativeLayout favoritesHolder = new RelativeLayout(activity);
        favoritesHolder.setId(R.id.filepicker_favorites_holder);
        favoritesHolder.setVisibility(View.GONE);
        ListView favorites = new ListView(activity);
        // The stored set is copied into a list so that a row's position maps to one path; the
        // order is the set's iteration order, and later changes to the preference do not reach
        // this dialog.
        ArrayList<String> favoritePaths = new ArrayList<>(AppSettings.getConfig(activity).prefs.getStringSet("favorite_folders", new HashSet<>()));
        favorites.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, favoritePaths));
        favorites.setOnItemClickListener((parent, view, position, id) -> {
            // Switches the browser to the chosen favorite, runs the same listener the favorites
            // button uses, then redraws the files list for the new path.
            this.currentPath = favoritePaths.get(position);
            new MenuClickListener(10, this).onClick(view);
            refresh();
        });
        favoritesHolder.addView(favorites, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight));
        dialogView.addView(favoritesHolder);
        FloatingActionButton fab = new FloatingActionButton(activity);
        fab.setId(R.id.filepicker_fab_show_favorites);
        fab.setImageResource(R.drawable.ic_folder_vector);
        fab.setOnClickListener(new MenuClickListener(10, this));
        // The button appears only when the caller asks for it and at least one favorite is stored.
        fab.setVisibility(showFavoritesButton && !favoritePaths.isEmpty() ? View.VISIBLE : View.GONE);
        dialogView.addView(fab);
        // Fills the list before the dialog is created; refresh does not touch dialog, while open
        // does, but open only runs on taps that come later.
        refresh();
        this.dialog = new BottomDialog(activity, null, null, dialogView,
                activity.getString(android.R.string.ok), (d, which) -> {
                    d.dismiss();
                    callback.invoke(this.currentPath);
                }, activity.getString(android.R.string.cancel), null);
    }

    /** The same picker; mask is the callers' default-argument mask and changes nothing. */
    public FilePickerDialog(BaseActivity activity, String currentPath, boolean showHidden, boolean pickFile,
                            boolean showFavoritesButton, Function1<? super String, ?> callback, int mask) {
        this(activity, currentPath, showHidden, pickFile, showFavoritesButton, callback);
    }

    private void open(String name) {
        // ".." resolves to the parent folder, which is null at the root, e.g. "/" has no parent;
        // the null check below then ignores the tap.
        File target = "..".equals(name) ? new File(currentPath).getParentFile() : new File(currentPath, name);
        if (target == null) {
            return;
        }
        // A folder is entered and listed again; a file ends the dialog only in pickFile mode, and
        // outside that mode files are not listed at all.
        if (target.isDirectory()) {
            currentPath = target.getPath();
            refresh();
        } else if (pickFile) {
            dialog.dismiss();
            callback.invoke(target.getPath());
        }
    }

    private void refresh() {
        pathView.setText(currentPath);
        entries.clear();
        File dir = new File(currentPath);
        // ".." is offered only when a parent exists, so the root shows no way up.
        if (dir.getParentFile() != null) {
            entries.add("..");
        }
        // list returns null when the folder cannot be read, and then only ".." (if any) is shown.
        String[] names = dir.list();
        if (names != null) {
            // Case is ignored in the order, e.g. "b", "A", "c" become "A", "b", "c".
            Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
            for (String name : names) {
                File child = new File(dir, name);
                // An entry is kept if it is not hidden (no leading dot) or showHidden is set, and
                // if it is a folder or files may be picked.
                if ((showHidden || !name.startsWith(".")) && (pickFile || child.isDirectory())) {
                    entries.add(name);
                }
            }
        }
        entries.notifyDataSetChanged();
    }
}
