package app.gallery.ui;

import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import dialogs.SecurityDialog;
import extensions.AppSettings;
import extensions.FileActions;
import helpers.Config;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import models.MediaFile;

/** Base of the app's activities: toolbar scrolling, path access and the shared activity helpers. */
public class BaseActivity extends AppCompatActivity {
    /** When false, setupToolbarScrolling leaves the toolbar elevation alone. */
    public boolean toolbarScrollEnabled = true;
    /** Set by SearchFragment when it is attached to this activity. */
    public boolean hasSearchFragment;

    /** Last vertical scroll offset of the scrolling list, kept by ScrollChangeListener. */
    public int lastScrollOffset;
    private MaterialToolbar scrollingToolbar;
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    // Looks a view up once and keeps it by id; missing views are not cached.
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /** Lifts toolbar while list is scrolled away from its top (when toolbarScrollEnabled). */
    public void setupToolbarScrolling(RecyclerView list, MaterialToolbar toolbar) {
        scrollingToolbar = toolbar;
        if (toolbarScrollEnabled && list != null) {
            list.setOnScrollChangeListener(new ScrollChangeListener(0, this, list));
        }
    }

    /** Called with the new and the previous scroll offset of the content. */
    public void onContentScrolled(int scrollOffset, int oldScrollOffset) {
        if (scrollingToolbar != null && toolbarScrollEnabled) {
            scrollingToolbar.setElevation(scrollOffset > 0 ? getResources().getDisplayMetrics().density * 4 : 0f);
        }
    }

    /** Recreates the activity so its fragments reload their content. */
    public void reloadFragment() {
        recreate();
    }

    /** Runs callback with true when the path can be written (app-specific and shared storage are writable here). */
    public void handlePathAccess(String path, Function1<? super Boolean, Unit> callback) {
        File file = new File(path);
        File dir = file.isDirectory() ? file : file.getParentFile();
        boolean writable = dir == null || !dir.exists() || dir.canWrite();
        if (callback != null) {
            callback.invoke(writable);
        }
    }

    /** Told by the copy/move task whether it succeeded (null: nobody listens). */
    public Function1<? super Boolean, Unit> store;
    private static final int MEDIA_STORE_WRITE_REQUEST = 1003;
    private Function1<? super Boolean, ?> mediaStoreCallback;

    /** Asks the user to let the app change the MediaStore files uris; callback gets the answer. */
    public void requestMediaStoreAccess(ArrayList<Uri> uris, Function1<? super Boolean, ?> callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            callback.invoke(true);
            return;
        }
        mediaStoreCallback = callback;
        try {
            IntentSender sender = MediaStore.createWriteRequest(getContentResolver(), uris).getIntentSender();
            startIntentSenderForResult(sender, MEDIA_STORE_WRITE_REQUEST, null, 0, 0, 0);
        } catch (Exception e) {
            mediaStoreCallback = null;
            callback.invoke(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MEDIA_STORE_WRITE_REQUEST && mediaStoreCallback != null) {
            Function1<? super Boolean, ?> callback = mediaStoreCallback;
            mediaStoreCallback = null;
            callback.invoke(resultCode == RESULT_OK);
        }
    }

    /** Copies (or moves) files to folder destination, with no conflict choices asked. */
    public static void startCopyMove(BaseActivity activity, String destination, ArrayList<MediaFile> files, boolean isCopy,
                                     boolean deleteAfter, boolean append) {
        new CopyMoveAction(activity, destination, files, isCopy, deleteAfter, append).invoke(new LinkedHashMap<String, Integer>());
    }

    /** Returns file, or the first "name(n).ext" beside it that does not exist yet. */
    public File getUniqueFile(File file) {
        return FileActions.uniqueFile(file);
    }

    /**
     * Runs load at once, or, for a hidden folder or medium opened without "skip_authentication" while
     * the protection of hidden items is on, once SecurityDialog has confirmed that protection; leaving
     * the dialog otherwise closes the screen.
     */
    public final void afterProtection(String path, Runnable load) {
        Config config = AppSettings.getConfig(this);
        File dir = new File(path);
        if (!dir.isDirectory()) {
            dir = dir.getParentFile();
        }
        boolean hidden = path.contains("/.") || (dir != null && new File(dir, ".nomedia").exists());
        if (!hidden || !config.isPasswordProtectionOn() || getIntent().getBooleanExtra("skip_authentication", false)) {
            load.run();
            return;
        }
        boolean[] confirmed = new boolean[1];
        SecurityDialog security = new SecurityDialog(this, config.prefs.getString("password_hash", ""),
                config.prefs.getInt("protection_type", SecurityDialog.PROTECTION_PIN), (hash, type, ok) -> {
            confirmed[0] = true;
            load.run();
            return Unit.INSTANCE;
        });
        security.dialog.setOnDismissListener(d -> {
            security.fingerprintSignal.cancel();
            if (!confirmed[0]) {
                finish();
            }
        });
    }
}
