package gallery.photogallery.lockgallery.bestgallery.views;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import app.gallery.SwitchRunnable;
import kotlin.jvm.functions.Function2;

/**
 * Side half of the video player: a vertical slide sets the screen brightness (brightness side) or the
 * music volume and shows the value in slideInfoView, which fades out after a moment. A tap goes to the
 * tap callback with the raw x and y, a double tap to the double-tap listener.
 */
public final class TopMediaSideScroll extends RelativeLayout {
    public TextView slideInfoView;
    private Activity activity;
    private boolean isBrightness;
    private Function2<Object, Object, ?> singleTap;
    private GestureDetector.OnDoubleTapListener doubleTap;
    private GestureDetector gestures;
    /** The value (0..1) when the slide started. */
    private float startValue;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TopMediaSideScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the text view that shows the slide's value, what a slide changes and where taps go. */
    public final void initialize(Activity activity, TextView slideInfoView, boolean isBrightness,
                                 Function2<Object, Object, ?> singleTap, GestureDetector.OnDoubleTapListener doubleTap) {
        this.activity = activity;
        this.slideInfoView = slideInfoView;
        this.isBrightness = isBrightness;
        this.singleTap = singleTap;
        this.doubleTap = doubleTap;
        gestures = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                startValue = getValue();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float dy = e1.getY() - e2.getY();
                // Only a mostly vertical slide changes the value: a full height up adds 1.
                if (Math.abs(dy) <= Math.abs(e2.getX() - e1.getX())) {
                    return false;
                }
                setValue(Math.max(0f, Math.min(1f, startValue + dy / getHeight())));
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                TopMediaSideScroll.this.singleTap.invoke(e.getRawX(), e.getRawY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return TopMediaSideScroll.this.doubleTap.onDoubleTap(e);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // SwitchRunnable 11 fades slideInfoView out.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new SwitchRunnable(11, this), 1000);
        }
        return true;
    }

    // The current brightness of the window (the system's when unset), or the music volume, from 0 to 1.
    private float getValue() {
        if (isBrightness) {
            float brightness = activity.getWindow().getAttributes().screenBrightness;
            return brightness < 0 ? Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255f : brightness;
        }
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    // Applies value and shows it in percent.
    private void setValue(float value) {
        if (isBrightness) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.screenBrightness = value;
            activity.getWindow().setAttributes(attributes);
        } else {
            AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(value * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0);
        }
        slideInfoView.animate().cancel();
        slideInfoView.setAlpha(1f);
        slideInfoView.setText(String.format(Locale.getDefault(), "%d%%", Math.round(value * 100)));
    }
}
