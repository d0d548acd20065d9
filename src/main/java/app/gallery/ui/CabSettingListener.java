package app.gallery.ui;

import android.view.View;

import app.adapters.DirectoryAdapter;
import dialogs.FilePickerDialog;
import kotlin.Unit;
import models.Directory;

/**
 * Folders' bottom action bar. Id 6, "set cover image": a file picked in the first selected folder
 * becomes its thumbnail and is stored as "cover_" + folder path; the selection ends.
 */
public final class CabSettingListener implements View.OnClickListener {
    public final int id;
    public final DirectoryAdapter adapter;

    public CabSettingListener(int id, DirectoryAdapter adapter) {
        this.id = id;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            default: {
                Directory dir = adapter.getFirstSelectedDir();
                if (dir == null) {
                    return;
                }
                new FilePickerDialog(adapter.activity, dir.path, false, true, false, picked -> {
                    adapter.config.prefs.edit().putString("cover_" + dir.path, String.valueOf(picked)).apply();
                    dir.tmb = String.valueOf(picked);
                    adapter.setSelectMode(false);
                    adapter.refresh();
                    return Unit.INSTANCE;
                });
                return;
            }
        }
    }
}
