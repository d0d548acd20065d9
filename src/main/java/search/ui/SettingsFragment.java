package search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.OldMainActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopMediaRecentActivity;
import gallery.photogallery.lockgallery.bestgallery.activities.TopPinActivity;

import app.gallery.ActivityUpdateTask;
import extensions.PathUtils;
import helpers.TaskRunner;
import kotlin.Unit;
import utils.ArrayUtils;

/**
 * Settings page of the More tab: option and policy rows, the rows that open the vault, recent
 * media and the folders screen, and the cache size that clearing updates.
 */
public final class SettingsFragment extends CachedViewFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findCachedView(R.id.settings_options_holder).setOnClickListener(new OptionClickListener(this, 0));
        findCachedView(R.id.settings_clear_cache_holder).setOnClickListener(new OptionClickListener(this, 1));
        findCachedView(R.id.settings_policy_action_holder).setOnClickListener(new PolicyClickListener(this, 0));
        findCachedView(R.id.settings_privacy_policy_holder).setOnClickListener(new PolicyClickListener(this, 1));
        opens(R.id.settings_vault_holder, TopPinActivity.class);
        opens(R.id.settings_recent_holder, TopMediaRecentActivity.class);
        opens(R.id.settings_folders_holder, OldMainActivity.class);
    }

    // A tap on the row opens the screen.
    private void opens(int rowId, Class<?> screen) {
        findCachedView(rowId).setOnClickListener(v -> startActivity(new Intent(requireActivity(), screen)));
    }

    // Measures the cache each time the page is shown; ActivityUpdateTask's default branch shows it.
    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = requireActivity();
        TaskRunner.runInBackground(() -> {
            String size = PathUtils.formatSize(ArrayUtils.getDirectorySize(activity.getCacheDir(), true));
            activity.runOnUiThread(new ActivityUpdateTask(20, this, size));
            return Unit.INSTANCE;
        });
    }

    // The settings page's name for findCachedViewById.
    public final View findCachedView(int id) {
        return findCachedViewById(id);
    }
}
