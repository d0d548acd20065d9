package search.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaActivity;
import gallery.photogallery.lockgallery.bestgallery.views.TopCustomSwipeRefreshLayout;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyGridLayoutManager;
import gallery.photogallery.lockgallery.bestgallery.views.TopMyRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.adapters.DirectoryAdapter;
import app.gallery.ActivityRefreshTask;
import app.gallery.ActivityUpdateTask;
import app.gallery.FilterTaskRunnable;
import app.gallery.ScreenActionListener;
import app.gallery.ui.BaseActivity;
import dialogs.RadioGroupDialog;
import dialogs.SortDialog;
import extensions.AppSettings;
import helpers.Config;
import kotlin.jvm.internal.Ref;
import models.ChoiceItem;
import models.Directory;
import models.MediaItem;

/**
 * Albums tab (page 0) of MainActivity: the folders grid. The folders come from the directories
 * table first (the cache), then from a scan of the device, which is written back to the table.
 */
public final class MainActionHandler extends CachedViewFragment {
    public static final int HANDLER_STATE = 0;
    /** Column count of the folders grid. */
    public static final String DIR_COLUMN_CNT = "dir_column_cnt";

    /** The folders shown (narrowed by the search text). */
    public ArrayList<Directory> directories = new ArrayList<>();
    /** All folders of the last load. */
    public ArrayList<Directory> allDirectories = new ArrayList<>();
    /** The text the folders are narrowed by ("" for none). */
    public String searchText = "";

    // In intent mode a file picked in a folder goes back to the app that asked for it.
    private final ActivityResultLauncher<Intent> pickLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                FragmentActivity activity = getActivity();
                if (activity != null && result.getResultCode() == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK, result.getData());
                    activity.finish();
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_top1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TopCustomSwipeRefreshLayout) view.findViewById(R.id.directories_fragment_refresh_layout)).setOnRefreshListener(new ScreenActionListener(4, this));
        applyColumnCount();
        reloadAlbums();
    }

    /** True when the app was opened to pick a file (GET_CONTENT or PICK) or a wallpaper (SET_WALLPAPER). */
    public final boolean isIntentMode() {
        FragmentActivity activity = getActivity();
        String action = activity != null ? activity.getIntent().getAction() : null;
        return "android.intent.action.GET_CONTENT".equals(action) || "android.intent.action.PICK".equals(action)
                || Intent.ACTION_SET_WALLPAPER.equals(action);
    }

    // Shows the cached folders at once when nothing is shown yet, then scans the device in the
    // background, caches the result and shows it.
    public final void reloadAlbums() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Context context = activity.getApplicationContext();
        boolean showCache = allDirectories.isEmpty();
        helpers.TaskRunner.runInBackground(() -> {
            if (showCache) {
                ArrayList<Directory> cached = prepareDirectories(context, AppSettings.directoryDao(context).getAll());
                if (!cached.isEmpty()) {
                    activity.runOnUiThread(() -> showLoaded(cached, false));
                }
            }
            ArrayList<Directory> scanned = new app.helpers.MediaFetcher(context).getDirectories();
            scanned.addAll(getSpecialAlbums(context));
            AppSettings.directoryDao(context).replaceAll(scanned);
            ArrayList<Directory> dirs = prepareDirectories(context, scanned);
            activity.runOnUiThread(() -> showLoaded(dirs, true));
            return kotlin.Unit.INSTANCE;
        });
    }

    // Keeps the loaded folders and shows them, narrowed by the search text; a finished scan stops the spinner.
    private void showLoaded(ArrayList<Directory> dirs, boolean scanned) {
        if (getView() == null) {
            return;
        }
        // A pick of images or of videos offers only the folders holding that kind.
        String type = isIntentMode() ? String.valueOf(requireActivity().getIntent().getType()) : "";
        int kinds = type.startsWith("image") ? ~MediaItem.TYPE_VIDEOS : type.startsWith("video") ? MediaItem.TYPE_VIDEOS : ~0;
        dirs.removeIf(dir -> (dir.types & kinds) == 0);
        allDirectories = dirs;
        if (!searchText.isEmpty()) {
            searchQueryChanged(searchText);
        } else if (scanned) {
            new ActivityRefreshTask(11, this, dirs).run();
        } else {
            showDirectories(dirs);
        }
    }

    /** The Favorites and Recycle bin entries, when they hold anything (the recycle bin only while it is on). */
    public static ArrayList<Directory> getSpecialAlbums(Context context) {
        ArrayList<Directory> special = new ArrayList<>();
        ArrayList<String> favorites = new ArrayList<>();
        for (String path : AppSettings.getStoredPaths(context)) {
            if (new File(path).exists()) {
                favorites.add(path);
            }
        }
        if (!favorites.isEmpty()) {
            special.add(new Directory("favorites", favorites.get(0), context.getString(R.string.favorites), favorites.size(),
                    0L, 0L, 0L, MediaItem.TYPE_IMAGES));
        }
        List<MediaItem> deleted = new app.helpers.MediaFetcher(context).getFilesFrom(extensions.FileUtils.getRecycleBinPath(context), false, false);
        if (AppSettings.getConfig(context).useRecycleBin() && !deleted.isEmpty()) {
            special.add(new Directory("recycle_bin", deleted.get(0).path, context.getString(R.string.recycle_bin), deleted.size(),
                    0L, 0L, 0L, MediaItem.TYPE_IMAGES));
        }
        return special;
    }

    /**
     * The folders as the grid shows them: hidden folders (a ".nomedia" file or a dot name) left
     * out unless hidden media are shown, excluded folders (but those included in them) and vanished folders left out, chosen covers applied, sorted
     * by the folder sort order with the pinned folders first.
     */
    public static ArrayList<Directory> prepareDirectories(Context context, List<Directory> dirs) {
        Config config = AppSettings.getConfig(context);
        SharedPreferences prefs = config.prefs;
        boolean showHidden = config.getShowHidden();
        Set<String> excluded = prefs.getStringSet("excluded_folders", new HashSet<>());
        Set<String> included = prefs.getStringSet("included_folders", new HashSet<>());
        Set<String> pinned = prefs.getStringSet("pinned_folders", new HashSet<>());
        ArrayList<Directory> shown = new ArrayList<>();
        for (Directory dir : dirs) {
            File folder = new File(dir.path);
            boolean special = "favorites".equals(dir.path) || "recycle_bin".equals(dir.path);
            boolean hidden = !special && (new File(folder, ".nomedia").exists() || dir.path.contains("/."));
            // A cached folder that is gone, hidden or excluded (and not included) is left out.
            if ((!special && !folder.isDirectory()) || (hidden && !showHidden)
                    || (!special && isExcluded(dir.path, excluded) && !isExcluded(dir.path, included))) {
                continue;
            }
            String cover = prefs.getString("cover_" + dir.path, null);
            if (cover != null && new File(cover).exists()) {
                dir.tmb = cover;
            }
            shown.add(dir);
        }
        int sorting = prefs.getInt("directory_sort_order", SortDialog.SORT_BY_DATE_MODIFIED | SortDialog.SORT_DESCENDING);
        if ((sorting & SortDialog.SORT_BY_RANDOM) != 0) {
            Collections.shuffle(shown);
        } else if ((sorting & SortDialog.SORT_BY_CUSTOM) == 0) {
            Comparator<Directory> comparator;
            if ((sorting & SortDialog.SORT_BY_NAME) != 0) {
                comparator = (a, b) -> a.name.compareToIgnoreCase(b.name);
            } else if ((sorting & SortDialog.SORT_BY_PATH) != 0) {
                comparator = (a, b) -> a.path.compareToIgnoreCase(b.path);
            } else if ((sorting & SortDialog.SORT_BY_SIZE) != 0) {
                comparator = (a, b) -> Long.compare(a.size, b.size);
            } else {
                comparator = (a, b) -> Long.compare(a.modified, b.modified);
            }
            Collections.sort(shown, (sorting & SortDialog.SORT_DESCENDING) != 0 ? comparator.reversed() : comparator);
        }
        // Pinned folders first; the sort stays within each part.
        Collections.sort(shown, (a, b) -> Boolean.compare(!pinned.contains(a.path), !pinned.contains(b.path)));
        return shown;
    }

    /** Whether path is one of the folders or lies below one. */
    public static boolean isExcluded(String path, Set<String> excluded) {
        for (String folder : excluded) {
            if (path.equalsIgnoreCase(folder) || path.toLowerCase().startsWith(folder.toLowerCase() + "/")) {
                return true;
            }
        }
        return false;
    }

    /** Narrows the folders to those whose name holds text (FilterTaskRunnable's folder filter). */
    public final void searchQueryChanged(String text) {
        searchText = text;
        Ref.ObjectRef<ArrayList<Directory>> dirsToShow = new Ref.ObjectRef<>();
        dirsToShow.element = allDirectories;
        new FilterTaskRunnable(text, dirsToShow, this, 2).run();
    }

    // Stores the folders and hands them to the grid's adapter.
    public final void showDirectories(ArrayList<Directory> dirs) {
        directories = dirs;
        setupAdapter(this, dirs);
    }

    /** Gives the grid's adapter the folders, creating the adapter on the first call. */
    public static void setupAdapterDefault(MainActionHandler fragment, ArrayList<Directory> dirs, String textToSearch, boolean forceRecreate, int mask) {
        setupAdapter(fragment, dirs);
    }

    private static void setupAdapter(MainActionHandler fragment, ArrayList<Directory> dirs) {
        TopMyRecyclerView grid = (TopMyRecyclerView) fragment.findCachedViewById(R.id.directories_fragment_grid);
        if (grid == null) {
            return;
        }
        if (grid.getAdapter() instanceof DirectoryAdapter) {
            ((DirectoryAdapter) grid.getAdapter()).updateDirs(dirs);
        } else {
            DirectoryAdapter adapter = new DirectoryAdapter((BaseActivity) fragment.requireActivity(), dirs, grid, dir -> {
                fragment.openDirectory((Directory) dir);
                return kotlin.Unit.INSTANCE;
            });
            adapter.refreshCallback = fragment::reloadAlbums;
            // ActivityUpdateTask 17 puts the adapter on the grid.
            new ActivityUpdateTask(17, fragment, adapter).run();
        }
    }

    // Opens the folder's media grid; in intent mode it is opened to pick (or set a wallpaper), and its pick comes back here.
    public final void openDirectory(Directory dir) {
        Intent intent = new Intent(requireActivity(), TopMediaActivity.class);
        intent.putExtra("directory", dir.path);
        if (isIntentMode()) {
            Intent request = requireActivity().getIntent();
            intent.setAction(request.getAction());
            intent.setType(request.getType());
            intent.putExtra("set_wallpaper_intent", Intent.ACTION_SET_WALLPAPER.equals(request.getAction()));
            if (request.getExtras() != null) {
                intent.putExtras(request.getExtras());
            }
            pickLauncher.launch(intent);
        } else {
            startActivity(intent);
        }
    }

    // Refresh hooks of MainActivity's runnables: reload the folders, show them again, re-lay the grid.
    public final void refreshData() {
        reloadAlbums();
    }

    public final void refreshView() {
        showDirectories(directories);
    }

    public final void refreshState() {
        applyColumnCount();
    }

    public final void showAll() {
        applyFilter(63);
    }

    public final void showPhotos() {
        applyFilter(61);
    }

    public final void showVideos() {
        applyFilter(2);
    }

    // Stores the media filter (63 all, 61 photos, 2 videos) and reloads the folders.
    private void applyFilter(int filter) {
        AppSettings.getConfig(requireActivity()).setMediaFilter(filter);
        reloadAlbums();
    }

    // Opens the column count dialog (2 to 6 columns); a new count is stored and the grid takes it.
    public final void changeColumnCount() {
        FragmentActivity activity = requireActivity();
        ArrayList<ChoiceItem> choices = new ArrayList<>();
        for (int i = 2; i < 7; i++) {
            choices.add(new ChoiceItem(i, activity.getResources().getQuantityString(R.plurals.column_counts, i, i)));
        }
        new RadioGroupDialog(activity, choices, getColumnCount(activity), count -> {
            AppSettings.getConfig(activity).prefs.edit().putInt(DIR_COLUMN_CNT, (Integer) count).apply();
            applyColumnCount();
            return kotlin.Unit.INSTANCE;
        });
    }

    /** The stored column count of the folders grid. */
    public static int getColumnCount(Context context) {
        return AppSettings.getConfig(context).prefs.getInt(DIR_COLUMN_CNT, 3);
    }

    // Applies the stored column count to the folders grid.
    public final void applyColumnCount() {
        TopMyRecyclerView grid = (TopMyRecyclerView) findCachedViewById(R.id.directories_fragment_grid);
        if (grid != null && grid.getLayoutManager() instanceof TopMyGridLayoutManager) {
            ((TopMyGridLayoutManager) grid.getLayoutManager()).setSpanCount(getColumnCount(requireActivity()));
        }
    }

    // Opens the folder sort dialog; a new order reloads the folders.
    public final void showSortDialog() {
        new SortDialog(requireActivity(), true, false, "", () -> {
            reloadAlbums();
            return kotlin.Unit.INSTANCE;
        });
    }
}
