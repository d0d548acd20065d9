// Stand-in for the Google VR SDK widget event listener (com.google.vr.sdk.widgets.common.VrEventListener).
// The flat widgets call it on tap, on load and on a display mode change.
package com.google.vr.sdk.widgets.common;

public abstract class VrEventListener {
    public void onClick() {
    }

    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }

    public void onDisplayModeChanged(int newDisplayMode) {
    }
}
