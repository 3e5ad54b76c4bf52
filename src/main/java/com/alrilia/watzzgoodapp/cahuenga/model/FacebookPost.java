/*
 * Database-only record of a Facebook post kept in the FacebookPost table. It holds a post id and a
 * separate cover post id, the message, a privacy setting, a location name with coordinates, and
 * the creation time. The fields carry only ORMLite annotations and are filled and read through the
 * setters and getters. coverPostId can be set but has no getter here.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

import unnamed.FacebookPrivacy;

@DatabaseTable(tableName = "FacebookPost")
public class FacebookPost extends AbstractGOODBase implements Serializable {
  private static final long serialVersionUID = 9090642231999574624L;

  @DatabaseField(columnName = "PostId")
  protected String postId;

  @DatabaseField(columnName = "CoverPostId")
  protected String coverPostId;

  @DatabaseField(columnName = "Message")
  protected String message;

  /**
   * ORMLite persists the FacebookPrivacy enum value in this column.
   */
  @DatabaseField(columnName = "Privacy")
  protected FacebookPrivacy privacy;

  @DatabaseField(columnName = "LocationName")
  protected String locationName;

  /**
   * Coordinates are floats with a 24-bit mantissa, so near 118 degrees a value steps by about
   * 0.0000076. For example, -118.3258742 keeps only about five decimal places.
   */
  @DatabaseField(columnName = "Latitude")
  protected float latitude;

  @DatabaseField(columnName = "Longitude")
  protected float longitude;

  @DatabaseField(columnName = "CreatedTime")
  protected Date createdTime;

  public String getPostId() {
    return postId;
  }

  public void setPostId(String postId) {
    this.postId = postId;
  }

  public void setCoverPostId(String coverPostId) { this.coverPostId = coverPostId; }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public FacebookPrivacy getPrivacy() {
    return privacy;
  }

  public void setPrivacy(FacebookPrivacy privacy) {
    this.privacy = privacy;
  }

  public String getLocationName() { return locationName; }

  public void setLocationName(String locationName) { this.locationName = locationName; }

  public float getLatitude() { return latitude; }

  public void setLatitude(float latitude) { this.latitude = latitude; }

  public float getLongitude() { return longitude; }

  public void setLongitude(float longitude) { this.longitude = longitude; }

  public Date getCreatedTime() { return createdTime; }

  public void setCreatedTime(Date createdTime) { this.createdTime = createdTime; }
}
