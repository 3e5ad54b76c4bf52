/*
 * JSON model grouping sent friend requests, pending requests, the friends list and recommended
 * friends. The first three have a getter and a setter, so callers can replace a list after
 * loading. Any of them is null when the JSON omits it.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;

/**
 * Represents the view of Alrilia Friends.
 */
public class FriendCollection extends AbstractGOODBase {
  private static final long serialVersionUID = 3084685326000888521L;

  @JsonProperty("SentRequests")
  private Collection<FriendRequest> mSentRequests;

  @JsonProperty("PendingRequests")
  private Collection<FriendRequest> mPendingRequests;

  @JsonProperty("Friends")
  private Collection<User> mFriends;

  /**
   * Has no accessor here, so it is reachable only through JSON mapping.
   */
  @JsonProperty("RecommendFriends")
  private Collection<User> mRecommendFriends;

  public Collection<FriendRequest> getSentRequests() {
    return mSentRequests;
  }

  public void setSentRequests(Collection<FriendRequest> sentRequests) {
    mSentRequests = sentRequests;
  }

  public Collection<FriendRequest> getPendingRequests() {
    return mPendingRequests;
  }

  public void setPendingRequests(Collection<FriendRequest> pendingRequests) {
    mPendingRequests = pendingRequests;
  }

  public Collection<User> getFriends() {
    return mFriends;
  }

  public void setFriends(Collection<User> friends) {
    mFriends = friends;
  }
}
