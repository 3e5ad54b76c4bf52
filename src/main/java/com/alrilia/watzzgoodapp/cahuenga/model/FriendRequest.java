/*
 * JSON model of a friend request between a sender and a receiver User, with id, status and date.
 * Only sender and receiver have getters.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class FriendRequest extends AbstractGOODBase {
  private static final long serialVersionUID = -7218080941648955304L;

  @JsonProperty("RequestId")
  private String mRequestId;

  @JsonProperty("Sender")
  private User mSender;

  @JsonProperty("Receiver")
  private User mReceiver;

  @JsonProperty("Status")
  private WGFriendRequestStatus mRequestStatus;

  @JsonProperty("Date")
  private Date mRequestDate;

  public User getSender() {
    return mSender;
  }

  public User getReceiver() {
    return mReceiver;
  }
}
