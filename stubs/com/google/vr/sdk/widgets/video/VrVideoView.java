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
    // How the video is stored and laid out; the flat stand-in reads none of it.
    public static final class Options {
    }

    private final VideoView videoView;

    public VrVideoView(Context context) {
        this(context, null);
    }

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mediaPlayer -> videoView.start());
    }

    // Opens the video; it plays once prepared.
    public void loadVideo(Uri uri, Options options) throws IOException {
        if (uri == null) {
            throw new IOException("No video");
        }
        videoView.setVideoURI(uri);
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
}
