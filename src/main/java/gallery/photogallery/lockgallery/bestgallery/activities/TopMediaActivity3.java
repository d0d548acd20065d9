package gallery.photogallery.lockgallery.bestgallery.activities;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.util.ArrayList;
import java.util.List;

import app.gallery.ScreenActionListener;
import app.gallery.ui.BaseActivity;
import app.gallery.ui.GalleryAdapter;
import app.gallery.ui.GalleryFile;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Hidden vault: the files of the PIN-protected folder (intent extra "directory"), read through its granted document tree.
 */
public final class TopMediaActivity3 extends BaseActivity {
    public static final int INIT_FLAG = 0;

    public final ArrayList<GalleryFile> mediaFiles = new ArrayList<>();
    public GalleryAdapter galleryAdapter;
    /** Number of files after the last refresh; a pull reloads when mediaItems differs. */
    public int mediaCount;
    public String directory = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide_media);
        String extra = getIntent().getStringExtra("directory");
        directory = extra != null ? extra : "";
        ((SwipeRefreshLayout) findViewById(R.id.hide_media_refresh_layout)).setOnRefreshListener(new ScreenActionListener(3, this));
        afterProtection(directory, this::reloadMedia);
    }

    // Lists the vault folder; AddMediaCoroutine adds each file, UpdateMediaCoroutine then
    // refreshes the grid and cancels the scope.
    public final void reloadMedia() {
        mediaFiles.clear();
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        for (GalleryFile galleryFile : getMediaItems()) {
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AddMediaCoroutine(this, galleryFile, null));
        }
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new UpdateMediaCoroutine(this, scope, null));
    }

    /**
     * The files in the vault folder now, listed through the folder access granted on the PIN screen
     * (the document tree "document_path"): each with its display name and document uri.
     */
    public final List<GalleryFile> getMediaItems() {
        ArrayList<GalleryFile> items = new ArrayList<>();
        Uri tree = Uri.parse(getSharedPreferences("my_prefs", MODE_PRIVATE).getString("document_path", null));
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree));
        String[] projection = {DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                DocumentsContract.Document.COLUMN_MIME_TYPE};
        try (Cursor cursor = getContentResolver().query(children, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (!DocumentsContract.Document.MIME_TYPE_DIR.equals(cursor.getString(2))) {
                    Uri document = DocumentsContract.buildDocumentUriUsingTree(tree, cursor.getString(0));
                    items.add(new GalleryFile(cursor.getString(1), document.toString()));
                }
            }
        }
        return items;
    }
}
