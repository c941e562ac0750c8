package org.elbeno.web.exception;

import java.net.URI;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * A problem report returned by a web API. Instances are built through {@link #builder()}; type,
 * title and status are required, the other fields may be null.
 */
public abstract class Problem {

  public static Builder builder() {
    // Type, title and status must all be set, or build() throws IllegalStateException naming the
    // missing ones. setType or setTitle with null throws NullPointerException.
    return new AutoValue_Problem.Builder();
  }

  abstract URI getType();

  abstract String getTitle();

  /**
   * Primitive, so it is never null. Zero counts as a set value; only leaving setStatus uncalled
   * fails build().
   */
  abstract int getStatus();

  @CheckForNull
  @Nullable
  abstract String getDetail();

  @CheckForNull
  @Nullable
  abstract URI getInstance();

  @CheckForNull
  @Nullable
  abstract String getErrorCode();

  @CheckForNull
  @Nullable
  abstract List<Problem.Error> getErrors();

  @CheckForNull
  @Nullable
  abstract List<String> getStackTrace();

  public abstract static class Builder {
    public abstract Builder setType(URI type);

    public abstract Builder setTitle(String title);

    public abstract Builder setStatus(int status);

    public abstract Builder setDetail(String detail);

    public abstract Builder setInstance(URI instance);

    public abstract Builder setErrorCode(String errorCode);

    public abstract Builder setErrors(List<Problem.Error> errors);

    public abstract Builder setStackTrace(List<String> stackTrace);

    public abstract Problem build();
  }

  /** One error entry of a problem report: detail is required, the other fields may be null. */
  public abstract static class Error {

    public static Builder builder() {
      // Only detail is required: build() without it throws IllegalStateException, and
      // setDetail(null) throws NullPointerException.
      return new AutoValue_Problem_Error.Builder();
    }

    @CheckForNull
    @Nullable
    abstract String getErrorCode();

    @CheckForNull
    @Nullable
    abstract String getField();

    @CheckForNull
    @Nullable
    abstract String getValue();

    abstract String getDetail();

    public abstract static class Builder {
      public abstract Builder setErrorCode(String errorCode);

      public abstract Builder setField(String field);

      public abstract Builder setValue(String value);

      public abstract Builder setDetail(String detail);

      public abstract Error build();
    }
  }
}
