/*
 * A plain holder for a place's name, coordinates, icon and vicinity, with getters only. Location's
 * constructor copies from it, and since the coordinates are boxed Doubles they can be null.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

public class Place extends AbstractGOODBase {
    private static final long serialVersionUID = 1215492719701588220L;

    
    private Double latitude;
    private Double longitude;
    private String name;
    private String gid;
    private String icon;
    private String vicinity;
    
    public String getIcon() {
        return icon;
    }
    
    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getVicinity() {
        return vicinity;
    }
}
