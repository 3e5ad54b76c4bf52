/*
 * Serializable holder describing a redirect: its kind, an object type and id, and a video id with
 * a separate has-video flag. The kind defaults to GOODOBJECT, so only a notification redirect
 * needs setRedirectType. The other fields start null or false until set.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import java.io.Serializable;

import unnamed.DeeplinkType;

public class GOODPageRedirectorInfo extends AbstractGOODBase implements Serializable {
  private static final long serialVersionUID = -3076723551534287036L;
  private WGRedirectType mRedirectType = WGRedirectType.GOODOBJECT;
  private DeeplinkType mObjectType;
  private String mObjectId;
  private String mVideoId;
  /**
   * Independent of mVideoId; neither setter updates the other, so callers keep the two consistent.
   */
  private boolean mHaveVideo;

  public WGRedirectType getRedirectType() {
    return mRedirectType;
  }

  public void setRedirectType(WGRedirectType mRedirectType) {
    this.mRedirectType = mRedirectType;
  }

  public DeeplinkType getObjectType() {
    return mObjectType;
  }

  public void setObjectType(DeeplinkType objectType) {
    this.mObjectType = objectType;
  }

  public String getObjectId() {
    return mObjectId;
  }

  public void setObjectId(String objectId) {
    this.mObjectId = objectId;
  }

  public String getVideoId() {
    return mVideoId;
  }

  public void setVideoId(String videoId) {
    this.mVideoId = videoId;
  }

  public boolean isHaveVideo() {
    return mHaveVideo;
  }

  public void setHaveVideo(boolean haveVideo) {
    mHaveVideo = haveVideo;
  }

  public enum WGRedirectType {
    GOODOBJECT,
    NOTIFICATION
  }
}
