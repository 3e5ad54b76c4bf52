package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;

/**
 * A look a story video can be made in: its picture, a sample video and the songs it may be set to.
 */
public class VideoTemplate extends AbstractGOODBase {
  private static final long serialVersionUID = -3921664035186275940L;

  @JsonProperty("TemplateId")
  private String templateId;
  @JsonProperty("Name")
  private String name;
  @JsonProperty("ThumbnailLink")
  private String thumbnailLink;
  @JsonProperty("VideoLink")
  private String videoLink;
  @JsonProperty("Songs")
  private Collection<Song> songs;

  public String getTemplateId() {
    return templateId;
  }

  public String getName() {
    return name;
  }

  public String getThumbnailLink() {
    return thumbnailLink;
  }

  public String getVideoLink() {
    return videoLink;
  }

  public Collection<Song> getSongs() {
    return songs;
  }
}
