/*
 * Shared base for location records that maps each field both to a Jackson JSON property and to an
 * ORMLite database column of the same name. Alongside its plain accessors it keeps the current
 * user's like and favorite flags in step with their counts: toggleLike and toggleFavorite flip the
 * flag and move the matching count by one, changing only this object's state.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public abstract class AbstractGOODLocationBase extends AbstractGOODBase implements Serializable {
  private static final long serialVersionUID = -4970082845939916650L;

  @JsonProperty("Name")
  @DatabaseField(columnName = "Name")
  protected String name;

  /**
   * Stored as a foreign key to a User row; with foreignAutoRefresh ORMLite loads the full User
   * each time this object is read. There is only a getter here, so it is filled by mapping or by
   * subclasses.
   */
  @JsonProperty("Owner")
  @DatabaseField(columnName = "Owner", foreign = true, foreignAutoRefresh = true)
  protected User owner;

  @JsonProperty("Category")
  @DatabaseField(columnName = "Category")
  protected int category;

  @JsonProperty("Provider")
  @DatabaseField(columnName = "Provider")
  protected int provider;

  @JsonProperty("Description")
  @DatabaseField(columnName = "Description")
  protected String description;

  @JsonProperty("LikeCount")
  @DatabaseField(columnName = "LikeCount")
  protected int likeCount;

  @JsonProperty("FavCount")
  @DatabaseField(columnName = "FavCount")
  protected int favCount;

  @JsonProperty("RecommendCount")
  @DatabaseField(columnName = "RecommendCount")
  protected int recommendCount;

  @JsonProperty("CommentCount")
  @DatabaseField(columnName = "CommentCount")
  protected int commentCount;

  @JsonProperty("UserLike")
  @DatabaseField(columnName = "UserLike")
  protected boolean userLike;

  @JsonProperty("UserFavorite")
  @DatabaseField(columnName = "UserFavorite")
  protected boolean userFavorite;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public User getOwner() {
    return owner;
  }

  public int getCategory() {
    return category;
  }

  public void setCategory(int category) {
    this.category = category;
  }

  public int getProvider() {
    return provider;
  }

  public void setProvider(int provider) {
    this.provider = provider;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public int getLikeCount() {
    return likeCount;
  }

  public int getFavCount() {
    return favCount;
  }

  public int getRecommendCount() {
    return recommendCount;
  }

  public int getCommentCount() {
    return commentCount;
  }

  public boolean isUserLike() {
    return userLike;
  }

  public boolean isUserFavorite() {
    return userFavorite;
  }

  /**
   * Flips userLike and moves likeCount by one in the same direction. For example, with userLike
   * false and likeCount 4, one call gives true and 5, and a second call gives false and 4 again.
   * No bound is applied to the count.
   */
  public void toggleLike() {
    if (userLike) {
      userLike = false;
      likeCount -= 1;
    }
    else {
      userLike = true;
      likeCount += 1;
    }
  }

  /**
   * Same pattern as toggleLike for the favorite flag: favorite true with favCount 2 becomes false
   * with 1.
   */
  public void toggleFavorite() {
    if (userFavorite) {
      userFavorite = false;
      favCount -= 1;
    }
    else {
      userFavorite = true;
      favCount += 1;
    }
  }

}
