package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A song a story video can be set to, with its picture and a link to listen to it.
 */
public class Song extends AbstractGOODBase {
  private static final long serialVersionUID = 4182395106726913372L;

  @JsonProperty("SongId")
  private String songId;
  @JsonProperty("Name")
  private String name;
  @JsonProperty("ThumbnailLink")
  private String thumbnailLink;
  @JsonProperty("Link")
  private String link;

  public String getSongId() {
    return songId;
  }

  public String getName() {
    return name;
  }

  public String getThumbnailLink() {
    return thumbnailLink;
  }

  public String getLink() {
    return link;
  }
}
