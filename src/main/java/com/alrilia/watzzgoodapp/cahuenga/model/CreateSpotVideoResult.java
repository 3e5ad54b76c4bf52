/*
 * JSON result holding template, song, custom song and spot ids. There are no accessors here, so
 * only Jackson fills them.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CreateSpotVideoResult extends AbstractGOODBase {
  private static final long serialVersionUID = 7842489726906748456L;

  @JsonProperty("TemplateId")
  private String mTemplateId;

  @JsonProperty("SongId")
  private String mSongId;

  @JsonProperty("CustomSongId")
  private String mCustomSongId;

  @JsonProperty("SpotId")
  private String mSpotId;
}
