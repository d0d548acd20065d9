/*
 * Plays the intent's uri with ExoPlayer on a SurfaceView and keeps the seek bar, time label, play
 * button and bars in step with it. Times are kept in whole seconds in currentTime and the seek
 * bar; the player works in milliseconds, so setPosition multiplies by 1000 and updatePlayback
 * divides. While playing, updatePlayback posts a task every second on the main-thread handler,
 * which onDestroy clears before the player is released. isPrepared holds back position reads until
 * the player first reports STATE_READY.
 */
package gallery.photogallery.lockgallery.bestgallery.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import gallery.photogallery.lockgallery.bestgallery.R;

import app.gallery.MenuActionDispatcher;
import app.gallery.ui.BaseActivity;
import app.gallery.ui.VideoControlsToggle;
import app.gallery.ui.VideoPlayerClickListener;
import app.gallery.ui.VideoPlayerGestureListener;
import app.gallery.ui.VideoPlayerListener;
import app.gallery.ui.VideoPlayerReleaseTask;
import app.gallery.ui.VideoPlayerTask;
import app.gallery.ui.VideoPlayerTouchCallback;
import com.google.android.material.appbar.MaterialToolbar;
import extensions.AppSettings;
import extensions.FileActions;
import gallery.photogallery.lockgallery.bestgallery.views.TopMediaSideScroll;
import utils.ArrayUtils;

/**
 * Video player for the video in the intent data. Positions and durations are in seconds.
 */
public final class TopVideoPlayerActivity extends BaseActivity {
    public static final int COMPANION = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int INIT_FLAG = 0;

    public ExoPlayer videoPlayer;
    public Uri videoUri;
    public boolean isPlaying;
    public boolean isPrepared;
    public boolean isFullscreen;
    public int currentTime;
    public int videoDuration;
    public int screenWidth;
    /**
     * Bound to the main looper, so the repeated updates touch views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoUri = getIntent().getData();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        ((MaterialToolbar) findCachedViewById(R.id.video_toolbar)).setOnMenuItemClickListener(new MenuActionDispatcher(5, this));
        ((MaterialToolbar) findCachedViewById(R.id.video_toolbar)).setNavigationOnClickListener(new VideoPlayerClickListener(this, 2));
        findCachedViewById(R.id.video_toggle_play_pause).setOnClickListener(new VideoPlayerClickListener(this, 1));
        // Slides on the sides set brightness and volume; a tap toggles full screen, a double tap skips or plays.
        TextView slideInfo = (TextView) findCachedViewById(R.id.slide_info);
        // One double-tap listener is shared by both side controllers.
        VideoPlayerGestureListener doubleTap = new VideoPlayerGestureListener(this);
        ((TopMediaSideScroll) findCachedViewById(R.id.video_brightness_controller)).initialize(this, slideInfo, true, new VideoControlsToggle(this), doubleTap);
        ((TopMediaSideScroll) findCachedViewById(R.id.video_volume_controller)).initialize(this, slideInfo, false, new VideoPlayerTouchCallback(this), doubleTap);
        SurfaceView surface = (SurfaceView) findCachedViewById(R.id.video_surface);
        ((SeekBar) findCachedViewById(R.id.video_seekbar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // setPosition calls setProgress itself, which fires this callback with
                    // fromUser false; the guard keeps that from seeking a second time.
                    setPosition(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Built here and released through VideoPlayerReleaseTask in onDestroy.
        videoPlayer = new ExoPlayer.Builder(this).build();
        videoPlayer.setVideoSurfaceView(surface);
        videoPlayer.addListener(new VideoPlayerListener(this));
        // Runs after VideoPlayerListener's first ready callback, which sets up the controls once.
        videoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY) {
                    // In the code shown, nothing sets isPrepared back to false.
                    isPrepared = true;
                }
            }
        });
        // With no data the player is never prepared, so isPrepared stays false and position reads
        // are skipped.
        if (videoUri != null) {
            videoPlayer.setMediaItem(MediaItem.fromUri(videoUri));
            videoPlayer.prepare();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is kept for the next opening, unless the video ended.
        if (isPrepared && videoPlayer != null && videoPlayer.getPlaybackState() != Player.STATE_ENDED
                && AppSettings.getConfig(this).prefs.getBoolean("remember_last_video_position", false)) {
            updatePlayback(false);
            AppSettings.getConfig(this).prefs.edit()
                    .putInt("last_video_position_" + String.valueOf(videoUri).toLowerCase(), currentTime).apply();
        }
        // Playback stops on pause whether or not the position was saved.
        setPlaying(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending tasks first keeps a queued VideoPlayerTask from running after the
        // player is released.
        handler.removeCallbacksAndMessages(null);
        new VideoPlayerReleaseTask(this).invoke();
    }

    public void setPlaying(boolean playing) {
        // Playing again after the end starts from the beginning.
        if (playing && videoPlayer != null && videoPlayer.getPlaybackState() == Player.STATE_ENDED) {
            // Seeking to 0 before setPlayWhenReady makes playback restart at the beginning.
            setPosition(0);
        }
        isPlaying = playing;
        if (videoPlayer != null) {
            videoPlayer.setPlayWhenReady(playing);
        }
        ((ImageView) findCachedViewById(R.id.video_toggle_play_pause)).setImageResource(
                playing ? R.drawable.ic_pause_outline_vector : R.drawable.ic_play_outline_vector);
        if (playing) {
            // Only starting playback begins the update loop. Stopping ends it, because
            // updatePlayback checks isPlaying before posting again.
            updatePlayback(true);
        }
    }

    public void resumeVideo() {
        setPlaying(true);
    }

    public void videoCompleted() {
        setPlaying(false);
        // Reset after setPlaying(false), so the next start counts from zero.
        currentTime = 0;
        // The caller may ask for the player to close at the end.
        if (getIntent().getBooleanExtra("android.intent.extra.finishOnCompletion", false)) {
            finish();
        }
    }

    // Moves playback to the given second.
    public void setPosition(int seconds) {
        currentTime = seconds;
        if (videoPlayer != null) {
            // 1000L makes the multiplication a long; for example, 90 seconds becomes 90000 ms.
            videoPlayer.seekTo(seconds * 1000L);
        }
        ((SeekBar) findCachedViewById(R.id.video_seekbar)).setProgress(seconds);
        ((TextView) findCachedViewById(R.id.video_curr_time)).setText(ArrayUtils.formatDuration(seconds));
    }

    // Skips ten seconds forward or back.
    public void skip(boolean forward) {
        // For example, at 5 back gives -5, which becomes 0; at 55 of 60 forward gives 65, which
        // becomes 60. While videoDuration is 0, every skip lands on 0.
        setPosition(Math.max(0, Math.min(videoDuration, currentTime + (forward ? 10 : -10))));
    }

    public void handleCenterDoubleTap() {
        // A double tap in the centre flips between play and pause.
        setPlaying(!isPlaying);
    }

    // Shows the playing position; with repeat it updates again every second while playing.
    public void updatePlayback(boolean repeat) {
        if (videoPlayer != null && isPrepared) {
            // Integer division drops the fraction, so 12999 ms shows as second 12.
            currentTime = (int) (videoPlayer.getCurrentPosition() / 1000);
            ((SeekBar) findCachedViewById(R.id.video_seekbar)).setProgress(currentTime);
            ((TextView) findCachedViewById(R.id.video_curr_time)).setText(ArrayUtils.formatDuration(currentTime));
        }
        // Each call posts at most one task, one second later, and only while isPlaying is true.
        if (repeat && isPlaying) {
            handler.postDelayed(new VideoPlayerTask(this, 0), 1000);
        }
    }

    public void setFullscreen(boolean fullscreen) {
        isFullscreen = fullscreen;
        // Going full screen hides the toolbar and the bottom controls; leaving full screen shows
        // them.
        updateControls(!fullscreen);
        if (fullscreen) {
            FileActions.hideSystemUI(this);
        } else {
            FileActions.showSystemUI(this);
        }
    }

    // Shows or hides the toolbar and the bottom controls.
    public void updateControls(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bars take no layout space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        findCachedViewById(R.id.video_toolbar).setVisibility(visibility);
        findCachedViewById(R.id.video_bottom_controls).setVisibility(visibility);
    }
}
