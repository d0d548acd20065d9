// Stand-in for the Google VR SDK widget base view (com.google.vr.sdk.widgets.common.VrWidgetView).
// The stand-in widgets show their content flat: there is no VR rendering, no head tracking and no
// widget buttons, so those settings are accepted and have no effect.
package com.google.vr.sdk.widgets.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class VrWidgetView extends FrameLayout {
    // Display modes, numbered as in the SDK.
    public static final class DisplayMode {
        public static final int EMBEDDED = 1;
        public static final int FULLSCREEN_STEREO = 3;

        private DisplayMode() {
        }
    }

    protected VrEventListener eventListener;
    private int displayMode = DisplayMode.EMBEDDED;

    public VrWidgetView(Context context) {
        this(context, null);
    }

    public VrWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Taps land on this view (the children take no clicks) and reach the event listener.
        setClickable(true);
    }

    protected void setEventListener(VrEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (eventListener != null) {
            eventListener.onClick();
        }
        return handled;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    // Records the mode; the content stays flat in every mode.
    public void setDisplayMode(int newDisplayMode) {
        displayMode = newDisplayMode;
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
    }

    public void setInfoButtonEnabled(boolean enabled) {
    }

    public void setStereoModeButtonEnabled(boolean enabled) {
    }

    public void setTransitionViewEnabled(boolean enabled) {
    }

    public void setFlingingEnabled(boolean enabled) {
    }

    public void setPureTouchTracking(boolean enabled) {
    }
}
