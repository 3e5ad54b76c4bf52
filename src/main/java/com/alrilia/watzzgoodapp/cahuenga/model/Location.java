/*
 * Maps a named place to both JSON and the ORMLite "Location" table, keeping its id and float
 * coordinates. It can also be built from a Place, which narrows that place's Double coordinates to
 * float.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * <code>Location</code> model class describing a Location object
 * 
 */
@DatabaseTable(tableName = "Location")
public class Location extends AbstractGOODLocationBase implements Serializable {
    
    private static final long serialVersionUID = -6768337035602394439L;

    @JsonProperty("LocationId")
    @DatabaseField(columnName = "LocationId")
    private String mLocationId;

    @JsonProperty("Longitude")
    @DatabaseField(columnName = "Longitude")
    protected float longitude;

    @JsonProperty("Latitude")
    @DatabaseField(columnName = "Latitude")
    protected float latitude;
   
    /**
     * Vicinity and icon carry no DatabaseField annotation, so the Location table does not keep
     * them.
     */
    private String mVicinity;
    private String mIcon;
    
    public Location() {
        
    }
    
    /**
     * Copies name, vicinity, icon and coordinates from the place. The coordinates are unboxed, so
     * the place must have non-null latitude and longitude, or floatValue throws a
     * NullPointerException.
     */
    public Location(Place p) {
        this.name = p.getName();
        mVicinity = p.getVicinity();
        mIcon = p.getIcon();
        this.latitude = p.getLatitude().floatValue();
        this.longitude = p.getLongitude().floatValue();
    }
    
    public String getLocationId() {
        return mLocationId;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public String getVicinity() {
        return mVicinity;
    }

    public void setVicinity(String vicinity) {
        mVicinity = vicinity;
    }

    public String getIcon() {
        return mIcon;
    }

}
