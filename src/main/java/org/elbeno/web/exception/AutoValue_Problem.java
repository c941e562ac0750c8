/*
 * Immutable value type for a Problem with a required type, title and status and an optional
 * detail, instance, error code, error list and stack trace. Instances come only from the nested
 * Builder's build, which checks that the three required values were set. Equality and hashing
 * cover every field. equals reads the other side through the Problem getters, so it can match any
 * Problem implementation, not only this class.
 */
package org.elbeno.web.exception;

import java.net.URI;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

final class AutoValue_Problem extends Problem {

  private final URI type;

  private final String title;

  private final int status;

  private final String detail;

  private final URI instance;

  private final String errorCode;

  private final List<Problem.Error> errors;

  private final List<String> stackTrace;

  /**
   * Private, so build() is the only caller. build() has already ensured that type and title are
   * non-null. The lists are stored as the same references that were passed in.
   */
  private AutoValue_Problem(
      URI type,
      String title,
      int status,
      @Nullable String detail,
      @Nullable URI instance,
      @Nullable String errorCode,
      @Nullable List<Problem.Error> errors,
      @Nullable List<String> stackTrace) {
    this.type = type;
    this.title = title;
    this.status = status;
    this.detail = detail;
    this.instance = instance;
    this.errorCode = errorCode;
    this.errors = errors;
    this.stackTrace = stackTrace;
  }

  @Override
  URI getType() {
    return type;
  }

  @Override
  String getTitle() {
    return title;
  }

  @Override
  int getStatus() {
    return status;
  }

  @CheckForNull
  @Nullable
  @Override
  String getDetail() {
    return detail;
  }

  @CheckForNull
  @Nullable
  @Override
  URI getInstance() {
    return instance;
  }

  @CheckForNull
  @Nullable
  @Override
  String getErrorCode() {
    return errorCode;
  }

  @CheckForNull
  @Nullable
  @Override
  List<Problem.Error> getErrors() {
    return errors;
  }

  @CheckForNull
  @Nullable
  @Override
  List<String> getStackTrace() {
    return stackTrace;
  }

  @Override
  public String toString() {
    return "Problem{"
        + "type="
        + type
        + ", "
        + "title="
        + title
        + ", "
        + "status="
        + status
        + ", "
        + "detail="
        + detail
        + ", "
        + "instance="
        + instance
        + ", "
        + "errorCode="
        + errorCode
        + ", "
        + "errors="
        + errors
        + ", "
        + "stackTrace="
        + stackTrace
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Problem) {
      Problem that = (Problem) o;
      // type and title are dereferenced directly because build() guarantees they are non-null. The
      // optional fields count null as equal only to null.
      return this.type.equals(that.getType())
          && this.title.equals(that.getTitle())
          && this.status == that.getStatus()
          && (this.detail == null ? that.getDetail() == null : this.detail.equals(that.getDetail()))
          && (this.instance == null
              ? that.getInstance() == null
              : this.instance.equals(that.getInstance()))
          && (this.errorCode == null
              ? that.getErrorCode() == null
              : this.errorCode.equals(that.getErrorCode()))
          && (this.errors == null
              ? that.getErrors() == null
              : this.errors.equals(that.getErrors()))
          && (this.stackTrace == null
              ? that.getStackTrace() == null
              : this.stackTrace.equals(that.getStackTrace()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and then XORs in each field in declaration order, so field order
    // affects the result. A null optional field contributes 0. For example, after the first two
    // steps h$ is 1000003 ^ type.hashCode().
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    // The primitive status is mixed in as its raw int value.
    h$ ^= status;
    h$ *= 1000003;
    h$ ^= (detail == null) ? 0 : detail.hashCode();
    h$ *= 1000003;
    h$ ^= (instance == null) ? 0 : instance.hashCode();
    h$ *= 1000003;
    h$ ^= (errorCode == null) ? 0 : errorCode.hashCode();
    h$ *= 1000003;
    h$ ^= (errors == null) ? 0 : errors.hashCode();
    h$ *= 1000003;
    h$ ^= (stackTrace == null) ? 0 : stackTrace.hashCode();
    return h$;
  }

  static final class Builder extends Problem.Builder {
    private URI type;
    private String title;
    /**
     * Boxed so that build() can tell "never set" apart from an explicit 0. Calling setStatus(0)
     * counts as set.
     */
    private Integer status;
    private String detail;
    private URI instance;
    private String errorCode;
    private List<Problem.Error> errors;
    private List<String> stackTrace;

    @Override
    public Problem.Builder setType(URI type) {
      // type and title fail immediately on null, while every other setter accepts null, including
      // setStatus, which takes a primitive.
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }

    @Override
    public Problem.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }

    @Override
    public Problem.Builder setStatus(int status) {
      this.status = status;
      return this;
    }

    @Override
    public Problem.Builder setDetail(String detail) {
      this.detail = detail;
      return this;
    }

    @Override
    public Problem.Builder setInstance(URI instance) {
      this.instance = instance;
      return this;
    }

    @Override
    public Problem.Builder setErrorCode(String errorCode) {
      this.errorCode = errorCode;
      return this;
    }

    @Override
    public Problem.Builder setErrors(List<Problem.Error> errors) {
      this.errors = errors;
      return this;
    }

    @Override
    public Problem.Builder setStackTrace(List<String> stackTrace) {
      this.stackTrace = stackTrace;
      return this;
    }

    @Override
    public Problem build() {
      // Collects every missing required name before throwing, so a single exception reports all of
      // them. For example, a builder with only the title set fails with "Missing required
      // properties: type status".
      String missing = "";
      if (type == null) {
        missing += " type";
      }
      if (title == null) {
        missing += " title";
      }
      if (status == null) {
        missing += " status";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // status is unboxed to int here. The null check above ensures it was set.
      return new AutoValue_Problem(
          type, title, status, detail, instance, errorCode, errors, stackTrace);
    }
  }
}
