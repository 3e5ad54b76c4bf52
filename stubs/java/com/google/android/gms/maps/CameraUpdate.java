/*
 * Stand-in for Google Play Services maps' CameraUpdate (not on Maven Central): the target and zoom
 * the camera is asked to move to.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
