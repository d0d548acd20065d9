// Stand-in for the Google VR SDK panorama listener (com.google.vr.sdk.widgets.pano.VrPanoramaEventListener).
package com.google.vr.sdk.widgets.pano;

import com.google.vr.sdk.widgets.common.VrEventListener;

public abstract class VrPanoramaEventListener extends VrEventListener {
}
