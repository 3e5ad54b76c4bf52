/*
 * JSON-only model of a comment board with its id, creation date and its Comment objects. Only the
 * comments are exposed, and they are null when the JSON omits them.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;
import java.util.Date;

public class CommentBoard extends AbstractGOODBase {
  private static final long serialVersionUID = -2252262779327772257L;

  @JsonProperty("CommentBoardId")
  private String mCommentBoardId;

  @JsonProperty("CreateDate")
  private Date mCreateDate;

  @JsonProperty("Comments")
  private Collection<Comment> mComments;

  public Collection<Comment> getComments() {
    return mComments;
  }
}
