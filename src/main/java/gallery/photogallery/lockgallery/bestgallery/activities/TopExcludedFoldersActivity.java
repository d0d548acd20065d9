/*
 * Sets up the excluded-folders screen: titles its toolbar, sends toolbar menu clicks to
 * MenuActionDispatcher, and fills the list through FolderSetAdapter with the stored set under the
 * "excluded_folders" key.
 */
package gallery.photogallery.lockgallery.bestgallery.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import gallery.photogallery.lockgallery.bestgallery.R;

import adapters.FolderSetAdapter;

import app.gallery.MenuActionDispatcher;
import app.gallery.ui.BaseActivity;
import ui.ToolbarHelper;

/**
 * Folders excluded from the gallery: the stored list (a long click removes one); the toolbar's add_folder
 * picks one more.
 */
public final class TopExcludedFoldersActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_folders);
        MaterialToolbar toolbar = (MaterialToolbar) findViewById(R.id.manage_folders_toolbar);
        toolbar.setTitle(getString(R.string.excluded_folders));
        // The dispatcher is given this activity, so toolbar actions such as add_folder work on
        // this screen's list.
        toolbar.setOnMenuItemClickListener(new MenuActionDispatcher(3, this));
        ToolbarHelper.updateToolbar(this, toolbar);
        ((RecyclerView) findViewById(R.id.manage_folders_list)).setAdapter(new FolderSetAdapter(this, "excluded_folders"));
    }
}
