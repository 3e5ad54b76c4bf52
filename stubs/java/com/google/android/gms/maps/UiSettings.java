/*
 * Stand-in for Google Play Services maps' UiSettings (not on Maven Central): nothing is drawn, so
 * the settings are ignored.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
