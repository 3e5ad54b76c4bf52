/*
 * Stand-in for Google Play Services maps' CameraUpdate (not on Maven Central): the map stand-in
 * ignores camera moves, so it holds nothing.
 */
package com.google.android.gms.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
