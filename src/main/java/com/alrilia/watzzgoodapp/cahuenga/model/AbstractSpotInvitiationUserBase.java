/*
 * User subtype held by a SpotOwnerCollection row, adding an integer permission, a deleted flag and
 * a database back-reference to that collection. It can be built from an existing User by copying
 * its profile fields, and is then linked with setSpotOwnerCollection.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public abstract class AbstractSpotInvitiationUserBase extends User implements Serializable {
  private static final long serialVersionUID = -1989140529921968905L;

  /**
   * Excluded from JSON and stored only as a foreign key, so it must be set before saving for the
   * row to point at its collection.
   */
  @JsonIgnore
  @DatabaseField(columnName = "SpotOwnerCollection", foreign = true, foreignAutoRefresh = true)
  private SpotOwnerCollection mSpotOwnerCollection;

  @JsonProperty("Permission")
  @DatabaseField(columnName = "Permission")
  private int mPermission;

  @JsonProperty("IsDeleted")
  @DatabaseField(columnName = "IsDeleted")
  private boolean mIsDeleted;

  public AbstractSpotInvitiationUserBase() {}

  /**
   * Copies the listed profile fields of user one by one and starts with permission 0 and not
   * deleted. The collection link stays null, and any field not copied here keeps its default. A
   * null user throws on the first getter call.
   */
  public AbstractSpotInvitiationUserBase(User user) {
    this.userId = user.getUserId();

    this.mPermission = 0;
    this.mIsDeleted = false;

    this.about = user.getAbout();
    this.background = user.getBackground();
    this.backgroundLink = user.getBackgroundLink();
    this.city = user.getCity();
    this.country = user.getCountry();
    this.dob = user.getDob();
    this.name = user.getName();
    this.firstName = user.getFirstName();
    this.lastName = user.getLastName();
    this.picture = user.getPicture();
    this.pictureLink = user.getPictureLink();
    this.pictureThumbnailLink = user.getPictureThumbnailLink();
    this.relationship = user.getRelationship();
    this.vip = user.getVip();
    this.gender = user.getGender();
    this.friendCount = user.getFriendCount();
  }

  public boolean isDeleted() { return mIsDeleted; }

  public void setSpotOwnerCollection(SpotOwnerCollection spotCollection) {
    this.mSpotOwnerCollection = spotCollection;
  }
}
