// Stand-in for the Google VR SDK video listener (com.google.vr.sdk.widgets.video.VrVideoEventListener).
package com.google.vr.sdk.widgets.video;

import com.google.vr.sdk.widgets.common.VrEventListener;

public abstract class VrVideoEventListener extends VrEventListener {
    // Called about every 100 ms while the video plays.
    public void onNewFrame() {
    }

    public void onCompletion() {
    }
}
