/*
 * An immutable pair of latitude and longitude doubles, fixed at construction.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
