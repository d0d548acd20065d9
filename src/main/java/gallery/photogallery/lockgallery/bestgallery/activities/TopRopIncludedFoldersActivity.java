package gallery.photogallery.lockgallery.bestgallery.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import gallery.photogallery.lockgallery.bestgallery.R;

import adapters.FolderSetAdapter;

import app.gallery.ui.BaseActivity;
import app.gallery.ui.FolderPickerDialog;
import app.menu.ActionHandler;
import dialogs.FilePickerDialog;
import extensions.AppSettings;
import ui.ToolbarHelper;

/**
 * Folders included in the gallery: the stored list (a long click removes one); the toolbar's add_folder
 * picks one more.
 */
public final class TopRopIncludedFoldersActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_folders);
        MaterialToolbar toolbar = (MaterialToolbar) findViewById(R.id.manage_folders_toolbar);
        toolbar.setTitle(getString(R.string.include_folders));
        toolbar.setOnMenuItemClickListener(new ActionHandler(7, this));
        ToolbarHelper.updateToolbar(this, toolbar);
        ((RecyclerView) findViewById(R.id.manage_folders_list)).setAdapter(new FolderSetAdapter(this, "included_folders"));
    }

    // Opens the folder picker; the picked folder goes to callback.
    public void addFolder(FolderPickerDialog callback) {
        new FilePickerDialog(this, AppSettings.getStartPath(this), AppSettings.getConfig(this).getShowHidden(), false, true, callback);
    }
}
