/*
 * JSON-only model of one comment: its ids, author id and display name, text, creation date, author
 * thumbnail link and gender. Fields are filled only by Jackson mapping. Getters cover the author,
 * text, date, thumbnail and gender, while mCommentId and mCommentBoardId have no getters.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class Comment extends AbstractGOODBase {
  private static final long serialVersionUID = 4180549914656927717L;

  @JsonProperty("CommentId")
  private String mCommentId;

  @JsonProperty("OwnerId")
  private String mOwnerId;

  @JsonProperty("CommentBoardId")
  private String mCommentBoardId;

  @JsonProperty("OwnerName")
  private String mOwnerName;

  @JsonProperty("Text")
  private String mText;

  @JsonProperty("CreateDate")
  private Date mCreateDate;

  @JsonProperty("PictureThumbnailLink")
  private String mPictureThumbnailLink;

  /**
   * Gender as an integer code, read as-is by getGender.
   */
  @JsonProperty("Gender")
  private int mGender;

  public String getOwnerId() {
    return mOwnerId;
  }

  public String getOwnerName() {
    return mOwnerName;
  }

  public String getText() {
    return mText;
  }

  public Date getCreateDate() {
    return mCreateDate;
  }

  public String getPictureThumbnailLink() {
    return mPictureThumbnailLink;
  }

  public int getGender() {
    return mGender;
  }
}
