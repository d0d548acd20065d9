// Stand-in for the Google VR SDK video widget (com.google.vr.sdk.widgets.video.VrVideoView).
// It plays the video flat in a VideoView (MediaPlayer) and starts playback once the video is
// prepared.
package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.VideoView;

import com.google.vr.sdk.widgets.common.VrWidgetView;

import java.io.IOException;

public final class VrVideoView extends VrWidgetView {
    // How the video is stored and laid out, numbered as in the SDK.
    public static final class Options {
        public static final int FORMAT_DEFAULT = 1;
        public static final int FORMAT_HLS = 2;
        public static final int TYPE_MONO = 1;
        public static final int TYPE_STEREO_OVER_UNDER = 2;

        public int inputFormat = FORMAT_DEFAULT;
        public int inputType = TYPE_MONO;
    }

    private static final long FRAME_INTERVAL_MS = 100;

    private final VideoView videoView;

    // Reports a new frame while the video plays.
    private final Runnable frameTicker = new Runnable() {
        @Override
        public void run() {
            if (!videoView.isPlaying()) {
                return;
            }
            if (eventListener instanceof VrVideoEventListener) {
                ((VrVideoEventListener) eventListener).onNewFrame();
            }
            postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public VrVideoView(Context context) {
        this(context, null);
    }

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mediaPlayer -> {
            if (eventListener != null) {
                eventListener.onLoadSuccess();
            }
            playVideo();
        });
        videoView.setOnErrorListener((mediaPlayer, what, extra) -> {
            if (eventListener != null) {
                eventListener.onLoadError("Video error " + what);
            }
            return true;
        });
        videoView.setOnCompletionListener(mediaPlayer -> {
            if (eventListener instanceof VrVideoEventListener) {
                ((VrVideoEventListener) eventListener).onCompletion();
            }
        });
    }

    public void setEventListener(VrVideoEventListener eventListener) {
        super.setEventListener(eventListener);
    }

    // Opens the video; success or failure reaches the event listener.
    public void loadVideo(Uri uri, Options options) throws IOException {
        if (uri == null) {
            throw new IOException("No video");
        }
        videoView.setVideoURI(uri);
    }

    public void playVideo() {
        videoView.start();
        removeCallbacks(frameTicker);
        post(frameTicker);
    }

    public void pauseVideo() {
        videoView.pause();
    }

    public void seekTo(long positionMs) {
        videoView.seekTo((int) positionMs);
    }

    public long getDuration() {
        return videoView.getDuration();
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public void pauseRendering() {
        pauseVideo();
    }

    // Stops playback and releases the player.
    @Override
    public void shutdown() {
        removeCallbacks(frameTicker);
        videoView.stopPlayback();
    }
}
