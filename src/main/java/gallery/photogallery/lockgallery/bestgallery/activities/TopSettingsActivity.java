package gallery.photogallery.lockgallery.bestgallery.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import gallery.photogallery.lockgallery.bestgallery.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.gallery.ui.BaseActivity;
import app.gallery.ui.SettingsSizeTask;
import extensions.AppSettings;
import helpers.TaskRunner;

/**
 * Settings screen: file loading priority, recycle bin size, settings export and import.
 */
public final class TopSettingsActivity extends BaseActivity {
    public static final int COMPANION = 0;
    public static final int INDEX = 0;

    public final HashMap<Integer, View> viewCache = new HashMap<>();
    /** Bytes held by the recycle bin, as last measured. */
    public long recycleBinSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        refreshSettings();
    }

    // Shows the current values and measures the recycle bin in the background.
    public void refreshSettings() {
        ((TextView) findCachedViewById(R.id.settings_file_loading_priority)).setText(getFileLoadingPriorityText());
        TaskRunner.runInBackground(new SettingsSizeTask(this));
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

    // Writes every setting as a "key=value" line.
    public void exportSettings(OutputStream outputStream) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, ?> entry : AppSettings.getConfig(this).prefs.getAll().entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }
        try {
            outputStream.write(text.toString().getBytes(StandardCharsets.UTF_8));
            outputStream.flush();
        } catch (IOException e) {
            AppSettings.showErrorToast(this, e);
        }
    }

    // Reads "key=value" lines back into the settings of the same keys and types.
    public void importSettings(InputStream inputStream) {
        SharedPreferences prefs = AppSettings.getConfig(this).prefs;
        SharedPreferences.Editor editor = prefs.edit();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int split = line.indexOf('=');
                if (split <= 0) {
                    continue;
                }
                String key = line.substring(0, split);
                String value = line.substring(split + 1);
                Object current = prefs.getAll().get(key);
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
            AppSettings.showErrorToast(this, e);
        }
        editor.apply();
        refreshSettings();
    }

    // Looks a view up once and keeps it by id; missing views are not cached.
    public final View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
