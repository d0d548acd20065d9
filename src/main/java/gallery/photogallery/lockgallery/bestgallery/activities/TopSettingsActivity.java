package gallery.photogallery.lockgallery.bestgallery.activities;

import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.DispatchRunnable;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.gallery.ui.CacheDirTask;
import app.gallery.ui.ClearRecycleBinSizeTask;
import app.gallery.ui.FileLoadingPriorityListener;
import app.gallery.ui.FolderPickCallback;
import app.gallery.ui.PasswordProtectionCallback;
import app.gallery.ui.SettingsClickListener;
import app.gallery.ui.SettingsRefreshAction;
import app.gallery.ui.SettingsSecondaryClickListener;
import app.gallery.ui.SettingsSizeTask;
import app.gallery.ui.SettingsStreamLoader;
import dialogs.RadioGroupDialog;
import dialogs.SecurityDialog;
import extensions.AppSettings;
import helpers.Config;
import helpers.TaskRunner;
import models.ChoiceItem;

/**
 * Settings screen: app permissions, cache size and clearing, recycle bin size and emptying, file
 * loading priority, settings export and import, privacy policy, password protection of hidden items,
 * and rows that open the hidden, excluded and included folders screens.
 */
public final class TopSettingsActivity extends TopSettingsActivity2 {
    public static final int COMPANION = 0;
    public static final int INDEX = 0;

    /** Bytes held by the recycle bin, as last measured. */
    public long recycleBinSize;

    // The document pickers: export writes into the created file, import reads the opened one.
    private final ActivityResultLauncher<String> exportLauncher = registerForActivityResult(
            new ActivityResultContracts.CreateDocument("text/plain"), uri -> {
                if (uri != null) {
                    String path = getPickedPath(uri);
                    new FolderPickCallback(this).invoke(path, new File(path).getName());
                }
            });
    private final ActivityResultLauncher<String[]> importLauncher = registerForActivityResult(
            new ActivityResultContracts.OpenDocument(), uri -> {
                if (uri != null) {
                    TaskRunner.runInBackground(new SettingsStreamLoader(this, getPickedPath(uri)));
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // DispatchRunnable kind 8 writes the cache size into settings_clear_cache_size.
        new DispatchRunnable(8, this).run();
        ((MaterialToolbar) findCachedViewById(R.id.settings_toolbar)).setNavigationOnClickListener(new SettingsClickListener(this, 1));
        findCachedViewById(R.id.settings_options_holder).setOnClickListener(new SettingsSecondaryClickListener(this, 0));
        findCachedViewById(R.id.settings_clear_cache_holder).setOnClickListener(new SettingsSecondaryClickListener(this, 1));
        findCachedViewById(R.id.settings_empty_recycle_bin_holder).setOnClickListener(v -> new ClearRecycleBinSizeTask(this).invoke());
        findCachedViewById(R.id.settings_file_loading_priority_holder).setOnClickListener(v -> showFileLoadingPriorityDialog());
        findCachedViewById(R.id.settings_export_holder).setOnClickListener(v -> exportLauncher.launch(getString(R.string.settings_export_filename)));
        findCachedViewById(R.id.settings_import_holder).setOnClickListener(v -> importLauncher.launch(new String[]{"text/plain"}));
        findCachedViewById(R.id.settings_privacy_policy_holder).setOnClickListener(new SettingsClickListener(this, 0));
        ((CheckBox) findCachedViewById(R.id.settings_hidden_item_password_protection)).setChecked(AppSettings.getConfig(this).isPasswordProtectionOn());
        findCachedViewById(R.id.settings_hidden_item_password_protection_holder).setOnClickListener(v -> showSecurityDialog());
        findCachedViewById(R.id.settings_hidden_folders_holder).setOnClickListener(v -> startActivity(new Intent(this, TopHiddenFoldersActivity.class)));
        findCachedViewById(R.id.settings_excluded_folders_holder).setOnClickListener(v -> startActivity(new Intent(this, TopExcludedFoldersActivity.class)));
        findCachedViewById(R.id.settings_included_folders_holder).setOnClickListener(v -> startActivity(new Intent(this, TopRopIncludedFoldersActivity.class)));
        refreshSettings();
    }

    // Shows the current values and measures the cache and the recycle bin in the background.
    public void refreshSettings() {
        ((TextView) findCachedViewById(R.id.settings_file_loading_priority)).setText(getFileLoadingPriorityText());
        TaskRunner.runInBackground(new CacheDirTask(this));
        TaskRunner.runInBackground(new SettingsSizeTask(this));
    }

    // Turning the protection of hidden items on or off first asks for it (a new one when it is off);
    // PasswordProtectionCallback stores the result.
    private void showSecurityDialog() {
        Config config = AppSettings.getConfig(this);
        boolean on = config.isPasswordProtectionOn();
        new SecurityDialog(this, on ? config.prefs.getString("password_hash", "") : "",
                on ? config.prefs.getInt("protection_type", SecurityDialog.PROTECTION_PIN) : 0, new PasswordProtectionCallback(this));
    }

    // Lets the user pick speed, compromise or validity; FileLoadingPriorityListener stores it.
    private void showFileLoadingPriorityDialog() {
        ArrayList<ChoiceItem> items = new ArrayList<>();
        items.add(new ChoiceItem(0, getString(R.string.speed)));
        items.add(new ChoiceItem(1, getString(R.string.compromise)));
        items.add(new ChoiceItem(2, getString(R.string.validity)));
        new RadioGroupDialog(this, items, AppSettings.getConfig(this).prefs.getInt("file_loading_priority", 1),
                new FileLoadingPriorityListener(this));
    }

    // The file path of a picked document: a file Uri's own path, the path a storage volume's document
    // id names ("primary:Download/settings.txt", "1234-5678:a.txt"), a raw Downloads path
    // ("raw:/storage/.../a.txt"), or the path of the row that a Downloads or media document names
    // ("msf:1000", "document:12", "1000").
    private String getPickedPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String id = DocumentsContract.getDocumentId(uri);
        String rest = id.substring(id.indexOf(':') + 1);
        if (id.startsWith("raw:")) {
            return rest;
        }
        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
            String volume = id.substring(0, id.indexOf(':'));
            return ("primary".equals(volume) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/storage/" + volume) + "/" + rest;
        }
        // Older Downloads documents are a bare row id of the downloads table.
        Uri row = id.equals(rest) ? ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id))
                : MediaStore.Files.getContentUri("external", Long.parseLong(rest));
        try (Cursor cursor = getContentResolver().query(row, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }

    public String getFileLoadingPriorityText() {
        switch (AppSettings.getConfig(this).prefs.getInt("file_loading_priority", 1)) {
            case 0:
                return getString(R.string.speed);
            case 2:
                return getString(R.string.validity);
            default:
                return getString(R.string.compromise);
        }
    }

    // Writes every setting as a "key=value" line (a set as one "key[]=value" line per value), then
    // closes the stream.
    public void exportSettings(OutputStream outputStream) {
        // requestOutputStream hands null when the file cannot be opened (it showed the error).
        if (outputStream == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, ?> entry : AppSettings.getConfig(this).prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                for (Object value : (Set<?>) entry.getValue()) {
                    text.append(entry.getKey()).append("[]=").append(value).append('\n');
                }
            } else {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
            }
        }
        try (OutputStream out = outputStream) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            AppSettings.showErrorToast(this, e);
        }
    }

    // Reads "key=value" lines (and "key[]=value" set lines) back into the settings of the same keys
    // and types (off the main thread, through SettingsStreamLoader), then refreshes the screen on
    // the main thread.
    public void importSettings(InputStream inputStream) {
        SharedPreferences prefs = AppSettings.getConfig(this).prefs;
        SharedPreferences.Editor editor = prefs.edit();
        HashMap<String, Set<String>> sets = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int split = line.indexOf('=');
                if (split <= 0) {
                    continue;
                }
                String key = line.substring(0, split);
                String value = line.substring(split + 1);
                if (key.endsWith("[]")) {
                    sets.computeIfAbsent(key.substring(0, key.length() - 2), k -> new HashSet<>()).add(value);
                    continue;
                }
                Object current = prefs.getAll().get(key);
                // A key not set yet takes the type its value reads as.
                if (current == null && (value.equals("true") || value.equals("false"))) {
                    current = Boolean.FALSE;
                } else if (current == null && value.matches("-?\\d{1,18}")) {
                    long number = Long.parseLong(value);
                    current = number == (int) number ? (Object) 0 : (Object) 0L;
                }
                if (current instanceof Boolean) {
                    editor.putBoolean(key, Boolean.parseBoolean(value));
                } else if (current instanceof Integer) {
                    editor.putInt(key, Integer.parseInt(value));
                } else if (current instanceof Long) {
                    editor.putLong(key, Long.parseLong(value));
                } else if (current instanceof Float) {
                    editor.putFloat(key, Float.parseFloat(value));
                } else {
                    editor.putString(key, value);
                }
            }
        } catch (IOException | NumberFormatException e) {
            runOnUiThread(() -> AppSettings.showErrorToast(this, e));
        }
        for (Map.Entry<String, Set<String>> set : sets.entrySet()) {
            editor.putStringSet(set.getKey(), set.getValue());
        }
        editor.apply();
        runOnUiThread(() -> new SettingsRefreshAction(this).invoke());
    }
}
