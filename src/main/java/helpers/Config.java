/*
 * Every setting is read or written through the one prefs instance opened in the constructor, each
 * under a fixed string key. Each getter supplies its own default for a key that has never been
 * written. Each setter writes with apply(), which updates the in-memory values at once and saves
 * to disk in the background. Config also serves as SelectionState, so grid code can read and
 * change the column count through that interface alone.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings, kept in one SharedPreferences file. */
public final class Config implements SelectionState {
    /**
     * Public, so other code can read or edit keys directly, beyond the typed accessors below.
     */
    public final SharedPreferences prefs;

    public Config(Context context) {
        // The application context keeps this object from holding on to an activity; opening the
        // same file name anywhere in the process gives the same shared instance.
        prefs = context.getApplicationContext().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    /** Reads an int setting stored under key (0 when unset). */
    public int getIntSetting(String key) {
        // Reading a key that holds a non-int value throws ClassCastException rather than returning
        // 0.
        return prefs.getInt(key, 0);
    }

    // Grid layout

    public int getColumnCount() {
        // Three columns until setColumnCount stores another count.
        return prefs.getInt("media_column_cnt", 3);
    }

    public void setColumnCount(int count) {
        // A getColumnCount call right after this already returns count, even before the disk write
        // finishes.
        prefs.edit().putInt("media_column_cnt", count).apply();
    }

    public boolean isScrollHorizontally() {
        return prefs.getBoolean("scroll_horizontally", false);
    }

    public int spacing() {
        return prefs.getInt("thumbnail_spacing", 1);
    }

    public boolean isRoundedCorner() {
        return prefs.getBoolean("file_rounded_corners", false);
    }

    public int cornerValue() {
        return prefs.getInt("file_corner_value", 8);
    }

    /** View type of the folder grid (1 = grid, 2 = list). */
    public int getViewTypeFolders() {
        return prefs.getInt("view_type_folders", 1);
    }

    /** View type for the files of one folder; falls back to the general files view type. */
    public int getFolderViewType(String path) {
        // The path is lower-cased in the key, so "/DCIM/Camera" and "/dcim/camera" share one
        // entry; with neither key written, the result is 1. A null path throws.
        return prefs.getInt("view_type_folder_" + path.toLowerCase(), prefs.getInt("view_type_files", 1));
    }

    /** Bit mask of shown media types (images 1, videos 2, gifs 4, raws 8, svgs 16, portraits 32). */
    public int getFilterMedia() {
        // The default 63 is 1+2+4+8+16+32, so every type listed above is shown until a filter is
        // set.
        return prefs.getInt("filter_media", 63);
    }

    public void setMediaFilter(int filter) {
        prefs.edit().putInt("filter_media", filter).apply();
    }

    public void setMediaTabSelected(boolean selected) {
        prefs.edit().putBoolean("media_tab_selected", selected).apply();
    }

    public void setShowAll(boolean showAll) {
        // Stored as the int 1 or 0, not a boolean, so reading "show_all" with getBoolean would
        // throw.
        prefs.edit().putInt("show_all", showAll ? 1 : 0).apply();
    }

    public boolean getShowHidden() {
        return prefs.getBoolean("show_hidden_media", false);
    }

    public boolean browseFoldersInPlace() {
        return prefs.getBoolean("browse_folders_in_place", false);
    }

    /** Folder that is opened only through the folder access dialog ("" = none). */
    public String specialFolderPath() {
        return prefs.getString("special_folder_path", "");
    }

    /** Whether folder path is protected by the app lock. */
    public boolean isFolderProtected(String path) {
        // Membership is an exact, case-sensitive string match, unlike getFolderViewType, so "/a/b"
        // and "/a/b/" are different entries.
        return prefs.getStringSet("protected_folders", java.util.Collections.emptySet()).contains(path);
    }

    public boolean getInternalStorageOnly() {
        return prefs.getBoolean("internal_storage_only", false);
    }

    public boolean isPullToRefreshEnabled() {
        return prefs.getBoolean("enable_pull_to_refresh", true);
    }

    // Recycle bin and deleting

    public boolean useRecycleBin() {
        // The recycle bin is on until it is turned off.
        return prefs.getBoolean("use_recycle_bin", true);
    }

    public boolean deleteWithoutConfirmation() {
        return prefs.getBoolean("delete_without_confirmation", false);
    }

    public boolean skipDeleteConfirmation() {
        return prefs.getBoolean("skip_delete_confirmation", false);
    }

    public boolean tempSkipDeleteConfirmation() {
        return prefs.getBoolean("temp_skip_delete_confirmation", false);
    }

    public boolean keepsModifiedDate() {
        // Defaults to true.
        return prefs.getBoolean("keep_last_modified", true);
    }

    // Viewer, slideshow and video

    public int getSlideshowAnimation() {
        return prefs.getInt("slideshow_animation", 1);
    }

    public int getSlideshowInterval() {
        return prefs.getInt("slideshow_interval", 5);
    }

    public boolean isShuffle() {
        return prefs.getBoolean("slideshow_random_order", false);
    }

    public boolean shouldAutoplay() {
        return prefs.getBoolean("autoplay_videos", false);
    }

    // Paths and refresh flags

    public String getLastPath() {
        // An empty string means no path was saved.
        return prefs.getString("last_path", "");
    }

    public void setLastPath(String path) {
        prefs.edit().putString("last_path", path).apply();
    }

    public void setPendingPath(String path) {
        prefs.edit().putString("pending_path", path).apply();
    }

    public void setRecentRefreshPending(boolean pending) {
        prefs.edit().putBoolean("recent_refresh_pending", pending).apply();
    }

    public void setRecentReloadPending(boolean pending) {
        prefs.edit().putBoolean("recent_reload_pending", pending).apply();
    }

    // Protection

    public boolean isPasswordProtectionOn() {
        // This key and "app_password_protection" (isLocked) are separate settings, read
        // independently of each other.
        return prefs.getBoolean("password_protection", false);
    }

    public boolean isLocked() {
        return prefs.getBoolean("app_password_protection", false);
    }
}
