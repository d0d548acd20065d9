/*
 * Collects photos and videos for the gallery grids. getFilesFrom queries the MediaStore newest
 * first and filters rows by folder, type mask and hidden setting. When the query yields nothing,
 * it lists the folder from disk or walks storage instead, and for all folders it also merges in
 * included folders and drops excluded ones. getDirectories folds the full list into per-folder
 * summaries, and groupMedia turns a list into day sections. The volatile shouldStop flag is read
 * inside the loops, so another thread can cut a fetch short and what was gathered until then is
 * still returned.
 */
package app.helpers;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import extensions.AppSettings;
import extensions.FileUtils;
import extensions.PathUtils;
import models.Directory;
import models.MediaEntry;
import models.MediaItem;
import models.MediaSection;
import search.ui.MainActionHandler;

/** Reads the device's photos and videos from the MediaStore and files on disk, and groups them for the grids. */
public final class MediaFetcher {
    private final Context context;
    /** Set to stop a running fetch early. */
    public volatile boolean shouldStop;

    public MediaFetcher(Context context) {
        this.context = context;
    }

    /** Media of folder path ("" = all folders), newest first; only images or only videos when asked. */
    public ArrayList<MediaItem> getFilesFrom(String path, boolean isPickImage, boolean isPickVideo) {
        ArrayList<MediaItem> media = new ArrayList<>();
        // An empty path means all folders and skips this branch; a path below the recycle bin
        // folder reads deleted rows from the database and returns them unfiltered.
        if (!path.isEmpty() && path.startsWith(FileUtils.getRecycleBinPath(context))) {
            // Rows keep "recycle_bin" + the original path; the files lie below the recycle bin folder.
            for (MediaItem item : AppSettings.getMediaDao(context).getDeletedMedia()) {
                // Example: with recycle bin folder B, a stored "recycle_bin/DCIM/a.jpg" loses its
                // 11-character prefix and becomes B + "/DCIM/a.jpg"; the item is changed in place.
                item.path = FileUtils.getRecycleBinPath(context) + item.path.substring("recycle_bin".length());
                media.add(item);
            }
            return media;
        }
        // filter is a bit mask of MediaItem types; a file stays only when its type's bit is set in
        // it.
        int filter = AppSettings.getConfig(context).getFilterMedia();
        boolean showHidden = AppSettings.getConfig(context).getShowHidden();
        // An item is a favorite when its exact path is in this list.
        ArrayList<String> favorites = AppSettings.getStoredPaths(context);
        Uri uri = MediaStore.Files.getContentUri("external");
        // The column order fixes the cursor indexes read below: 0 id, 1 path, 2 size, 3 modified,
        // 4 taken, 5 duration.
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Video.VideoColumns.DURATION};
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?, ?)";
        String[] args = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor ends the loop at once; shouldStop is checked per row, so a stopped
            // fetch keeps the rows read so far.
            while (cursor != null && cursor.moveToNext() && !shouldStop) {
                String filePath = cursor.getString(1);
                if (filePath == null) {
                    continue;
                }
                String parent = PathUtils.getParentPath(filePath);
                // Only the direct parent is compared, ignoring case, so files in subfolders of
                // path are left out.
                if (!path.isEmpty() && !parent.equalsIgnoreCase(path)) {
                    continue;
                }
                // The type comes from the file name, not the MediaStore row, so a name getType
                // maps to 0 is dropped. In image-pick mode videos are dropped; in video-pick mode
                // everything except videos is dropped.
                int type = getType(filePath);
                if (type == 0 || (filter & type) == 0 || (isPickImage && type == MediaItem.TYPE_VIDEOS)
                        || (isPickVideo && type != MediaItem.TYPE_VIDEOS)) {
                    continue;
                }
                String name = PathUtils.getFilenameFromPath(filePath);
                // A file counts as hidden when its name or any folder on its path starts with a
                // dot, e.g. "/sdcard/.thumbs/a.jpg".
                if (!showHidden && (name.startsWith(".") || filePath.contains("/."))) {
                    continue;
                }
                // DATE_MODIFIED is in seconds and is scaled to milliseconds, e.g. 5 becomes 5000;
                // a zero date taken falls back to this value.
                long modified = cursor.getLong(3) * 1000L;
                long taken = cursor.getLong(4);
                // The duration column is in milliseconds and integer division turns it into
                // seconds, e.g. 65500 becomes 65.
                media.add(new MediaItem(null, name, filePath, parent, modified, taken != 0L ? taken : modified,
                        cursor.getLong(2), type, (int) (cursor.getLong(5) / 1000L), favorites.contains(filePath), 0L, cursor.getLong(0)));
            }
        } catch (SecurityException e) {
            // no media permission yet: nothing to show
        }
        // An empty result for one folder lists that folder directly; an empty result for all
        // folders walks storage from the external root.
        if (media.isEmpty() && !path.isEmpty()) {
            media.addAll(getFilesFromFolder(path, filter, showHidden, favorites));
        } else if (media.isEmpty()) {
            File root = Environment.getExternalStorageDirectory();
            addFilesBelow(root, filter, showHidden, favorites, media);
            // The public media folders' parent, where it does not lie below the storage root.
            File publicRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile();
            // The trailing slashes make the prefix test folder-exact: "/a/01/" does not start with
            // "/a/0/", so a sibling folder is not taken as lying below the root.
            if (publicRoot != null && !(publicRoot.getAbsolutePath() + "/").startsWith(root.getAbsolutePath() + "/")) {
                addFilesBelow(publicRoot, filter, showHidden, favorites, media);
            }
            // The walk adds folders in visit order, so the combined list is sorted newest first
            // again.
            Collections.sort(media, (a, b) -> Long.compare(b.modified, a.modified));
        }
        // Included and excluded folders apply only to the all-folders list; a single-folder fetch
        // ignores them.
        if (path.isEmpty()) {
            addIncludedLeaveExcluded(media, filter, showHidden, favorites);
        }
        return media;
    }

    /** All media also hold the included folders' files; files of excluded folders go, but those of included ones. */
    private void addIncludedLeaveExcluded(ArrayList<MediaItem> media, int filter, boolean showHidden, ArrayList<String> favorites) {
        // Both sets default to empty, so without saved settings nothing is added or removed.
        Set<String> excluded = AppSettings.getConfig(context).prefs.getStringSet("excluded_folders", new HashSet<>());
        Set<String> included = AppSettings.getConfig(context).prefs.getStringSet("included_folders", new HashSet<>());
        // These paths already present ensure that an included folder's file also found earlier is
        // added only once.
        Set<String> paths = new HashSet<>();
        for (MediaItem item : media) {
            paths.add(item.path);
        }
        for (String folder : included) {
            // Included folders with a hidden part in their path are skipped unless hidden media
            // are shown.
            if (showHidden || !folder.contains("/.")) {
                for (MediaItem item : getFilesFromFolder(folder, filter, showHidden, favorites)) {
                    if (paths.add(item.path)) {
                        media.add(item);
                    }
                }
            }
        }
        // A file goes when MainActionHandler.isExcluded matches its folder against the excluded
        // set but not against the included set.
        media.removeIf(item -> MainActionHandler.isExcluded(item.parentPath, excluded) && !MainActionHandler.isExcluded(item.parentPath, included));
        // Added files were appended at the end, so the whole list is sorted newest first again.
        Collections.sort(media, (a, b) -> Long.compare(b.modified, a.modified));
    }

    /** Media of every folder below dir, for storage that the MediaStore has not indexed. */
    private void addFilesBelow(File dir, int filter, boolean showHidden, ArrayList<String> favorites, ArrayList<MediaItem> media) {
        // Only subfolders are listed; null, for a path that is not a readable folder, ends this
        // branch.
        File[] children = dir.listFiles(File::isDirectory);
        // Checking shouldStop here stops the recursion at the next folder visited.
        if (children == null || shouldStop) {
            return;
        }
        media.addAll(getFilesFromFolder(dir.getAbsolutePath(), filter, showHidden, favorites));
        for (File child : children) {
            // Dot folders are entered only when hidden media are shown.
            if (showHidden || !child.getName().startsWith(".")) {
                addFilesBelow(child, filter, showHidden, favorites, media);
            }
        }
    }

    /** Media files listed directly from the folder, for folders the MediaStore does not index. */
    private ArrayList<MediaItem> getFilesFromFolder(String path, int filter, boolean showHidden, ArrayList<String> favorites) {
        ArrayList<MediaItem> media = new ArrayList<>();
        // null when path is not a readable folder, which gives an empty list.
        File[] files = new File(path).listFiles();
        if (files == null) {
            return media;
        }
        for (File file : files) {
            int type = getType(file.getName());
            // Once shouldStop is set every remaining file is skipped, so the files gathered so far
            // are returned.
            if (shouldStop || !file.isFile() || type == 0 || (filter & type) == 0 || (!showHidden && file.getName().startsWith("."))) {
                continue;
            }
            // Modified and taken both use the file's last-modified time and the MediaStore id is
            // 0; only videos have their duration read.
            media.add(new MediaItem(null, file.getName(), file.getAbsolutePath(), path, file.lastModified(), file.lastModified(),
                    file.length(), type, type == MediaItem.TYPE_VIDEOS ? getVideoDuration(file.getAbsolutePath()) : 0,
                    favorites.contains(file.getAbsolutePath()), 0L, 0L));
        }
        Collections.sort(media, (a, b) -> Long.compare(b.modified, a.modified));
        return media;
    }

    /** Length of a video file in seconds, read from the file (0 when unreadable). */
    private static int getVideoDuration(String path) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The value is milliseconds as text, e.g. "65500" gives 65; text that is not a number
            // throws NumberFormatException, caught below as 0.
            return millis == null ? 0 : (int) (Long.parseLong(millis) / 1000L);
        } catch (java.io.IOException | RuntimeException e) {
            return 0;
        }
    }

    /** The MediaItem type of a file name (0 when it is no media file). */
    public static int getType(String path) {
        // The first matching check wins, so a name that more than one check accepts gets the
        // earliest type.
        if (PathUtils.isGif(path)) {
            return MediaItem.TYPE_GIFS;
        } else if (PathUtils.isSvg(path)) {
            return MediaItem.TYPE_SVGS;
        } else if (PathUtils.isRawPath(path)) {
            return MediaItem.TYPE_RAWS;
        } else if (PathUtils.isVideoPath(path)) {
            return MediaItem.TYPE_VIDEOS;
        } else if (PathUtils.isImagePath(path)) {
            return MediaItem.TYPE_IMAGES;
        }
        return 0;
    }

    /** The folders holding media, each with its newest medium as thumbnail. */
    public ArrayList<Directory> getDirectories() {
        // getFilesFrom("") returns newest first, so the first file seen for each folder is its
        // newest and becomes its thumbnail, and folders keep that order in this LinkedHashMap.
        LinkedHashMap<String, Directory> dirs = new LinkedHashMap<>();
        for (MediaItem item : getFilesFrom("", false, false)) {
            Directory dir = dirs.get(item.parentPath);
            if (dir == null) {
                // Count, size and types start at zero and are filled below, the first file
                // included.
                dir = new Directory(item.parentPath, item.path, PathUtils.getFilenameFromPath(item.parentPath), 0,
                        item.modified, item.taken, 0L, 0);
                dirs.put(item.parentPath, dir);
            }
            dir.mediaCnt++;
            dir.size += item.size;
            // types collects every member's type bit, e.g. a folder of images with one video has
            // both bits set.
            dir.types |= item.type;
        }
        return new ArrayList<>(dirs.values());
    }

    /**
     * The media as grid entries. Grouped by day taken (a MediaSection before each day) when the "group_by_date"
     * setting is on and noGrouping is false; else the media as they are.
     */
    public ArrayList<MediaEntry> groupMedia(ArrayList<MediaItem> media, String path, boolean noGrouping) {
        ArrayList<MediaEntry> entries = new ArrayList<>();
        // Grouping is off when the setting was never saved.
        if (noGrouping || !AppSettings.getConfig(context).prefs.getBoolean("group_by_date", false)) {
            entries.addAll(media);
            return entries;
        }
        // Days keep first-seen order, so newest-first input gives newest-first sections; a later
        // item with an earlier day joins that group even when not adjacent.
        Map<String, ArrayList<MediaItem>> groups = new LinkedHashMap<>();
        for (MediaItem item : media) {
            // The key is the date taken in the device's date format, so grouping and header text
            // follow the locale.
            String day = DateFormat.getDateFormat(context).format(item.taken);
            ArrayList<MediaItem> group = groups.get(day);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(day, group);
            }
            group.add(item);
        }
        for (Map.Entry<String, ArrayList<MediaItem>> group : groups.entrySet()) {
            // Each day's header goes right before its items.
            entries.add(new MediaSection(group.getKey()));
            entries.addAll(group.getValue());
        }
        return entries;
    }
}
