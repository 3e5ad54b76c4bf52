/*
 * Record holding an email address, a name and its first and last parts, plus its own id. Each
 * field is mapped to JSON and to a database column of the same name. Only the id has a getter, so
 * the other fields move only through mapping.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class EmailUser extends AbstractGOODBase implements Serializable {
  private static final long serialVersionUID = 8605180049689750639L;

  @JsonProperty("EmailUserId")
  @DatabaseField(columnName = "EmailUserId")
  private String mEmailUserId;

  @JsonProperty("Email")
  @DatabaseField(columnName = "Email")
  private String mEmail;

  @JsonProperty("Name")
  @DatabaseField(columnName = "Name")
  private String mName;

  @JsonProperty("FirstName")
  @DatabaseField(columnName = "FirstName")
  private String mFirstName;

  @JsonProperty("LastName")
  @DatabaseField(columnName = "LastName")
  private String mLastName;

  public String getEmailUserId() {
    return mEmailUserId;
  }
}
