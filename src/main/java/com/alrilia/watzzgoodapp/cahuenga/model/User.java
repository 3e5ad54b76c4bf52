/*
 * Holds one user's profile, picture and background links, friend state and account fields. Jackson
 * reads them from JSON and ORMLite saves them to the User table. Every mapped field uses the same
 * name for its JSON key and its column, except credit, which exists only in JSON. Accessors read
 * and write fields directly without checks, so null or empty values pass through as given.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "User")
public class User extends AbstractGOODBase implements Serializable {
    private static final long serialVersionUID = -1827856606418825511L;

    /**
     * A plain column, not marked as the ORMLite id here, so finding a user by it takes a query on
     * UserId.
     */
    @JsonProperty("UserId")
    @DatabaseField(columnName = "UserId")
    protected String userId;
    @JsonProperty("Name")
    @DatabaseField(columnName = "Name")
    protected String name;
    @JsonProperty("FirstName")
    @DatabaseField(columnName = "FirstName")
    protected String firstName;
    @JsonProperty("LastName")
    @DatabaseField(columnName = "LastName")
    protected String lastName;
    @JsonProperty("Email")
    @DatabaseField(columnName = "Email")
    protected String email;
    @JsonProperty("Dob")
    @DatabaseField(columnName = "Dob")
    protected String dob;
    @JsonProperty("Country")
    @DatabaseField(columnName = "Country")
    protected String country;
    /**
     * A raw int code; no range is checked anywhere in this class.
     */
    @JsonProperty("Gender")
    @DatabaseField(columnName = "Gender")
    protected int gender;
    @JsonProperty("About")
    @DatabaseField(columnName = "About")
    protected String about;
    @JsonProperty("FacebookUid")
    @DatabaseField(columnName = "FacebookUid")
    protected String facebookUid;
    /**
     * Jackson and ORMLite both store an enum by its constant name by default, so renaming a
     * WGFriendLevel constant breaks existing JSON and stored rows.
     */
    @JsonProperty("FriendLevel")
    @DatabaseField(columnName = "FriendLevel")
    protected WGFriendLevel friendLevel;

    @JsonProperty("Picture")
    @DatabaseField(columnName = "Picture")
    protected String picture;
    @JsonProperty("Background")
    @DatabaseField(columnName = "Background")
    protected String background;
    @JsonProperty("PictureLink")
    @DatabaseField(columnName = "PictureLink")
    protected String pictureLink;
    @JsonProperty("PictureThumbnailLink")
    @DatabaseField(columnName = "PictureThumbnailLink")
    protected String pictureThumbnailLink;
    @JsonProperty("BackgroundLink")
    @DatabaseField(columnName = "BackgroundLink")
    protected String backgroundLink;
    /**
     * Has a setter but no getter, so only Jackson and ORMLite read it back, through the field
     * itself.
     */
    @JsonProperty("Password")
    @DatabaseField(columnName = "Password")
    protected String password;
    @JsonProperty("FriendCount")
    @DatabaseField(columnName = "FriendCount")
    protected int friendCount;

    @JsonProperty("City")
    @DatabaseField(columnName = "City")
    protected String city;
    /**
     * relationship and vip are int codes with getters only; their values come from JSON, the
     * stored row, or subclasses.
     */
    @JsonProperty("Relationship")
    @DatabaseField(columnName = "Relationship")
    protected int relationship;
    @JsonProperty("VIP")
    @DatabaseField(columnName = "VIP")
    protected int vip;
    @JsonProperty("VIPLogoLink")
    @DatabaseField(columnName = "VIPLogoLink")
    protected String vipLogoLink;

    /**
     * Set from outside but read back only through serialization.
     */
    @JsonProperty("Language")
    @DatabaseField(columnName = "Language")
    protected int language;
    /**
     * Jackson matches keys case-sensitively, so the upper-case ID in PendingFriendRequestID must
     * stay, even though the field spells it Id.
     */
    @JsonProperty("PendingFriendRequestID")
    @DatabaseField(columnName = "PendingFriendRequestID")
    protected String pendingFriendRequestId;

    /**
     * Setter only; like password, it is written both to JSON output and to the User column.
     */
    @JsonProperty("FBAccessToken")
    @DatabaseField(columnName = "FBAccessToken")
    protected String fbAccessToken;

    @JsonProperty("Credit")
    protected int credit;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getCountry() {
        return country;
    }

    /**
     * 0 is also what a missing JSON key or a fresh object gives.
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getFacebookUid() {
        return facebookUid;
    }

    public void setFacebookUid(String facebookUid) {
        this.facebookUid = facebookUid;
    }

    /**
     * Returns null when neither the JSON nor the stored row supplied a level.
     */
    public WGFriendLevel getFriendLevel() {
        return friendLevel;
    }

    public void setFriendLevel(WGFriendLevel friendLevel) {
        this.friendLevel = friendLevel;
    }

    public String getPicture() {
        return picture;
    }

    public String getBackground() {
        return background;
    }

    public String getPictureLink() {
        return pictureLink;
    }

    public void setPictureLink(String pictureLink) {
        this.pictureLink = pictureLink;
    }

    public String getPictureThumbnailLink() {
        return pictureThumbnailLink;
    }

    public void setPictureThumbnailLink(String pictureThumbnailLink) {
        this.pictureThumbnailLink = pictureThumbnailLink;
    }

    public String getBackgroundLink() {
        return backgroundLink;
    }

    public void setBackgroundLink(String backgroundLink) {
        this.backgroundLink = backgroundLink;
    }

    /**
     * Changes only this object; the value reaches the column on the next ORMLite create or update.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Whatever JSON or the row last supplied; nothing here counts a friend list.
     */
    public int getFriendCount() {
        return friendCount;
    }

    public String getCity() {
        return city;
    }

    public int getRelationship() {
        return relationship;
    }

    public int getVip() {
        return vip;
    }

    public String getVipLogoLink() {
        return vipLogoLink;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public String getPendingFriendRequestId() {
        return pendingFriendRequestId;
    }

    public void setFbAccessToken(String fbAccessToken) {
        this.fbAccessToken = fbAccessToken;
    }

    public int getCredit() {
        return credit;
    }
}
