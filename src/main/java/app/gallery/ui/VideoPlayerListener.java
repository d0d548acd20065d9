/*
 * Reacts to ExoPlayer events for the video player screen by writing into the activity's views and
 * fields. On readiness before the activity is prepared, it sizes the seek bar and duration label
 * in seconds, restores a position and either starts playback or shows the play icon. At the end of
 * playback it clears the saved position for this video and moves the seek bar and time label to
 * the end. Both paths build the same preferences key from the video URI.
 */
package app.gallery.ui;

import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import extensions.AppSettings;
import gallery.photogallery.lockgallery.bestgallery.R;
import gallery.photogallery.lockgallery.bestgallery.activities.TopVideoPlayerActivity;
import helpers.Config;
import kotlin.jvm.internal.Intrinsics;
import utils.ArrayUtils;

public final class VideoPlayerListener implements com.google.android.exoplayer2.Player.Listener {
    public final TopVideoPlayerActivity activity;

    public VideoPlayerListener(TopVideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * The empty overrides ignore these events.
     */
    @Override
    public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters playbackParameters) {
    }

    public void d() {
    }

    @Override
    public void onTracksChanged(com.google.android.exoplayer2.Tracks tracks) {
    }

    @Override
    public void onLoadingChanged(boolean z) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // Reason 0 is ExoPlayer's automatic transition to the next item; only then are the seek
        // bar and current-time label reset to zero.
        if (reason == 0) {
            TopVideoPlayerActivity activity = this.activity;
            ((SeekBar) activity.findCachedViewById(R.id.video_seekbar)).setProgress(0);
            ((TextView) activity.findCachedViewById(R.id.video_curr_time)).setText(ArrayUtils.formatDuration(0));
        }
    }

    public void onSeekProcessed() {
    }

    @Override
    public void onPlayerError(com.google.android.exoplayer2.PlaybackException error) {
    }

    // state 3: ready to play, state 4: playback ended
    @Override
    public void onPlayerStateChanged(boolean z, int state) {
        TopVideoPlayerActivity activity = this.activity;
        if (state != 3) {
            // The null check skips the end handling when no player is attached to the activity.
            if (state == 4 && activity.videoPlayer != null) {
                Config prefs = AppSettings.getConfig(activity);
                String hashCode = String.valueOf(activity.videoUri);
                SharedPreferences.Editor edit = prefs.prefs.edit();
                String lowerCase = hashCode.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
                // After removal the getInt lookup below falls back to 0 for this video, so no
                // saved position is restored next time.
                edit.remove("last_video_position_".concat(lowerCase)).apply();
                com.google.android.exoplayer2.ExoPlayer videoController = activity.videoPlayer;
                Intrinsics.checkNotNull(videoController);
                // getDuration is in milliseconds, so 125400 ms becomes 125 seconds after the int
                // cast truncates.
                activity.currentTime = (int) (videoController.getDuration() / 1000);
                ((SeekBar) activity.findCachedViewById(R.id.video_seekbar)).setProgress(((SeekBar) activity.findCachedViewById(R.id.video_seekbar)).getMax());
                ((TextView) activity.findCachedViewById(R.id.video_curr_time)).setText(ArrayUtils.formatDuration(activity.videoDuration));
                activity.videoCompleted();
            }
        } else if (!activity.isPrepared) {
            ImageView video_toggle_play_pause = (ImageView) activity.findCachedViewById(R.id.video_toggle_play_pause);
            Intrinsics.checkNotNullExpressionValue(video_toggle_play_pause, "video_toggle_play_pause");
            video_toggle_play_pause.setVisibility(0);
            com.google.android.exoplayer2.ExoPlayer videoController = activity.videoPlayer;
            Intrinsics.checkNotNull(videoController);
            // Stored in seconds, which makes the seek bar's max and progress whole seconds.
            activity.videoDuration = (int) (videoController.getDuration() / 1000);
            ((SeekBar) activity.findCachedViewById(R.id.video_seekbar)).setMax(activity.videoDuration);
            ((TextView) activity.findCachedViewById(R.id.video_duration)).setText(ArrayUtils.formatDuration(activity.videoDuration));
            // The current time is applied first; a saved position above 0 then overrides it, and 0
            // counts as none.
            activity.setPosition(activity.currentTime);
            if (AppSettings.getConfig(activity).prefs.getBoolean("remember_last_video_position", false)) {
                Config mPrefs = AppSettings.getConfig(activity);
                String id = String.valueOf(activity.videoUri);
                String lowerCase = id.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
                int position = mPrefs.prefs.getInt("last_video_position_".concat(lowerCase), 0);
                if (position > 0) {
                    activity.setPosition(position);
                }
            }
            // Without autoplay the toggle is set to the play icon and playback waits for the user.
            if (AppSettings.getConfig(activity).shouldAutoplay()) {
                activity.resumeVideo();
            } else {
                ((ImageView) activity.findCachedViewById(R.id.video_toggle_play_pause)).setImageResource(R.drawable.ic_play_outline_vector);
            }
        }
    }
}
