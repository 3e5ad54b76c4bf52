/*
 * JSON-only model carrying the date of the last Facebook sync; it has no database column.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

public class FacebookSyncInfo extends AbstractGOODBase implements Serializable {
  private static final long serialVersionUID = 1071796817202585385L;

  @JsonProperty("LastSyncDate")
  protected Date lastSyncDate;

  public Date getLastSyncDate() {
    return lastSyncDate;
  }
}
