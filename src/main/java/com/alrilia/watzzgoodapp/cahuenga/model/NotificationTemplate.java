package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The text shown for one notification type (its key) in one language, e.g. "en" or "en-rUS".
 */
public class NotificationTemplate extends AbstractGOODBase {
  private static final long serialVersionUID = -5361725946025416702L;

  @JsonProperty("Key")
  private String key;
  @JsonProperty("Language")
  private String language;
  @JsonProperty("Text")
  private String text;

  public String getKey() {
    return key;
  }

  public String getLanguage() {
    return language;
  }

  public String getText() {
    return text;
  }
}
