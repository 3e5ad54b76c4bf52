/*
 * Describes a photo as both a JSON payload and a row of the ORMLite "Photo" table. Its fields
 * cover the owner, dates, comment and like counts, the current user's like and rating state, file
 * and link fields, a privacy code and a Facebook id. The links to a spot and a time-snap node are
 * stored only in the database, not in JSON. createPhotos builds a list of blank photos that carry
 * only a privacy code.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * <code>Photo</code> model class describing a Photo object
 * 
 */
@DatabaseTable(tableName = "Photo")
public class Photo extends AbstractGOODBase implements Serializable {
    
    private static final long serialVersionUID = -5046147136312831570L;
    
    @JsonProperty("PhotoId")
    @DatabaseField(columnName = "PhotoId")
    private String  mPhotoId;
    
    @JsonProperty("OwnerId")
    @DatabaseField(columnName = "OwnerId")
    private String  mOwnerId;
    
    @JsonProperty("OwnerName")
    @DatabaseField(columnName = "OwnerName")
    private String  mOwnerName;
    
    @JsonProperty("CreateDate")
    @DatabaseField(columnName = "CreateDate")
    private Date mCreateDate;
    
    @JsonProperty("UpdateDate")
    @DatabaseField(columnName = "UpdateDate")
    private Date mUpdateDate;
    
    @JsonProperty("IsDeleted")
    @DatabaseField(columnName = "IsDeleted")
    private boolean mIsDeleted;
    
    @JsonProperty("CommentCount")
    @DatabaseField(columnName = "CommentCount")
    private int mCommentCount;
    
    @JsonProperty("LikeCount")
    @DatabaseField(columnName = "LikeCount")
    private int mLikeCount;
    
    @JsonProperty("UserLike")
    @DatabaseField(columnName = "UserLike")
    private boolean mUserLike;
    
    @JsonProperty("UserRate")
    @DatabaseField(columnName = "UserRate")
    private boolean mUserRate;
    
    @JsonProperty("UserRating")
    @DatabaseField(columnName = "UserRating")
    private float mUserRating;
    
    @JsonProperty("IsThumbnailResponse")
    @DatabaseField(columnName = "IsThumbnailResponse")
    private boolean mIsThumbnailResponse;
    
    @JsonProperty("FileName")
    @DatabaseField(columnName = "FileName")
    private String mFileName;
    
    @JsonProperty("ThumbnailLink")
    @DatabaseField(columnName = "ThumbnailLink")
    private String mThumbnailLink;
    
    @JsonProperty("Link")
    @DatabaseField(columnName = "Link")
    private String mLink;
    
    @JsonProperty("Description")
    @DatabaseField(columnName = "Description")
    private String mDescription;
    
    /**
     * Kept as an integer code; createPhotos and setPrivacy copy the caller's value unchanged.
     */
    @JsonProperty("Privacy")
    @DatabaseField(columnName = "Privacy")
    private int privacy;
    
    @JsonProperty("FacebookId")
    @DatabaseField(columnName = "FacebookId")
    private String mFacebookId;
    
    /**
     * Excluded from JSON and stored as the foreign id of a Spot row; foreignAutoRefresh makes
     * ORMLite load the whole Spot when this photo is read. This back-reference is how the Photos
     * foreign collection on Spot finds its photos, so setSpot must be called before saving a photo
     * that belongs to a spot.
     */
    @JsonIgnore
    @DatabaseField(columnName = "Spot", foreign = true, foreignAutoRefresh = true)
    private Spot mSpot;
    
    /**
     * Another database-only foreign link, pointing to a TimeSnapNode row that ORMLite loads
     * automatically with the photo; no setter for it is declared here.
     */
    @JsonIgnore
    @DatabaseField(columnName = "TimeSnapNode", foreign = true, foreignAutoRefresh = true)
    private TimeSnapNode mTimeSnapNode;

    public String getPhotoId() {
        return mPhotoId;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        mLink = link;
    }

    public String getThumbnailLink() {
        return mThumbnailLink;
    }

    public boolean isDeleted() {
        return mIsDeleted;
    }

    public void setSpot(Spot spot) {
        this.mSpot = spot;
    }
    
    public void setFacebookId(String id) {
        mFacebookId = id;
    }
    
    /**
     * Returns photoCount new photos, each with an empty description, an empty file name and the
     * given privacy. For photoCount 3 and privacy 1, the list holds three such photos; zero or a
     * negative count yields an empty list. Ids, links and the spot stay null.
     */
    public static ArrayList<Photo> createPhotos(int photoCount, int privacy) {
        ArrayList<Photo> photos = new ArrayList<Photo>();
        for (int s = 0; s < photoCount; s++) {
            Photo photo = new Photo();
            photo.setDescription("");
            photo.setFileName("");
            photo.setPrivacy(privacy);
            photos.add(photo);
        }
        return photos;
    }
}
