/*
 * Holds one video's links, owner, counts, flags and dates. Jackson fills them from JSON and
 * ORMLite stores them in the Video table. Three foreign links tie a row to a Spot, a TimeSnap and
 * a TimeSnapNode; all stay out of JSON, and only the Spot link has a setter here. Apart from the
 * Facebook prompt flag and the spot, every field is read-only from outside the class.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = "Video")
public class Video extends AbstractGOODBase implements Serializable {
    private static final long serialVersionUID = -3078643288202152967L;

    /**
     * An ordinary column, not marked as the ORMLite id here.
     */
    @JsonProperty("VideoId")
    @DatabaseField(columnName = "VideoId")
    private String mVideoId;
    @JsonProperty("OwnerId")
    @DatabaseField(columnName = "OwnerId")
    private String mOwnerId;
    @JsonProperty("OwnerName")
    @DatabaseField(columnName = "OwnerName")
    private String mOwnerName;
    @JsonProperty("Link")
    @DatabaseField(columnName = "Link")
    private String mLink;
    @JsonProperty("PictureLink")
    @DatabaseField(columnName = "PictureLink")
    private String mPictureLink;
    @JsonProperty("CommentCount")
    @DatabaseField(columnName = "CommentCount")
    private int mCommentCount;
    @JsonProperty("Description")
    @DatabaseField(columnName = "Description")
    private String mDescription;
    /**
     * mUserLike and mUserRate are booleans, while mUserRating is a float; each is copied as
     * received, and nothing here ties them together.
     */
    @JsonProperty("UserLike")
    @DatabaseField(columnName = "UserLike")
    private boolean mUserLike;
    @JsonProperty("UserRate")
    @DatabaseField(columnName = "UserRate")
    private boolean mUserRate;
    @JsonProperty("LikeCount")
    @DatabaseField(columnName = "LikeCount")
    private int mLikeCount;
    @JsonProperty("Privacy")
    @DatabaseField(columnName = "Privacy")
    private int mPrivacy;
    /**
     * A missing JSON key leaves the Date null.
     */
    @JsonProperty("CreateDate")
    @DatabaseField(columnName = "CreateDate")
    private Date mCreateDate;
    @JsonProperty("UpdateDate")
    @DatabaseField(columnName = "UpdateDate")
    private Date mUpdateDate;
    @JsonProperty("IsDeleted")
    @DatabaseField(columnName = "IsDeleted")
    private boolean mIsDeleted;
    @JsonProperty("UserRating")
    @DatabaseField(columnName = "UserRating")
    private float mUserRating;
    @JsonProperty("IsCoverVideo")
    @DatabaseField(columnName = "IsCoverVideo")
    private boolean mIsCoverVideo;
    @JsonProperty("PlayPictureLink")
    @DatabaseField(columnName = "PlayPictureLink")
    private String mPlayPictureLink;
    @JsonProperty("IsPromptFacebookSharing")
    @DatabaseField(columnName = "IsPromptFacebookSharing")
    private boolean mIsPromptFacebookSharing;

    /**
     * Each foreign link keeps only the target's id in its column; auto-refresh loads the full
     * Spot, TimeSnap or TimeSnapNode whenever a Video is read.
     */
    @JsonIgnore
    @DatabaseField(columnName = "Spot", foreign = true, foreignAutoRefresh = true)
    private Spot mSpot;

    @JsonIgnore
    @DatabaseField(columnName = "TimeSnap", foreign = true, foreignAutoRefresh = true)
    private TimeSnap mTimeSnap;

    @JsonIgnore
    @DatabaseField(columnName = "TimeSnapNode", foreign = true, foreignAutoRefresh = true)
    private TimeSnapNode mTimeSnapNode;

    public String getVideoId() {
        return this.mVideoId;
    }

    public String getOwnerId() {
        return mOwnerId;
    }

    public String getLink() {
        return this.mLink;
    }

    public String getPictureLink() {
        return mPictureLink;
    }

    public String getPlayPictureLink() {
        return mPlayPictureLink;
    }

    /**
     * Reports the stored flag only; nothing here drops deleted videos from results.
     */
    public boolean isDeleted() {
        return mIsDeleted;
    }

    public boolean isPromptFacebookSharing() {
        return mIsPromptFacebookSharing;
    }

    /**
     * Changes the object in memory; the IsPromptFacebookSharing column changes only when the Video
     * is saved again.
     */
    public void setPromptFacebookSharing(boolean promptFacebookSharing) {
        mIsPromptFacebookSharing = promptFacebookSharing;
    }

    /**
     * The spot's id is written to the Spot column on the next create or update.
     */
    public void setSpot(Spot spot) {
        mSpot = spot;
    }
}
