// Stand-in for the Google VR SDK widget event listener (com.google.vr.sdk.widgets.common.VrEventListener).
// The flat widgets call it on tap.
package com.google.vr.sdk.widgets.common;

public abstract class VrEventListener {
    public void onClick() {
    }
}
