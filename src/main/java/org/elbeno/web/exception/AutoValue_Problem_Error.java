/*
 * Immutable value type for one entry in a Problem's error list, holding an optional error code,
 * field and value and a required detail. Instances come only from the nested Builder's build,
 * which rejects a missing detail. equals compares against any Problem.Error through its getters,
 * and hashing mixes the four fields in order.
 */
package org.elbeno.web.exception;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

final class AutoValue_Problem_Error extends Problem.Error {

  private final String errorCode;

  private final String field;

  private final String value;

  private final String detail;

  /**
   * Private, so only build() creates instances, and by then detail is known to be non-null.
   */
  private AutoValue_Problem_Error(
      @Nullable String errorCode, @Nullable String field, @Nullable String value, String detail) {
    this.errorCode = errorCode;
    this.field = field;
    this.value = value;
    this.detail = detail;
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
  String getField() {
    return field;
  }

  @CheckForNull
  @Nullable
  @Override
  String getValue() {
    return value;
  }

  @Override
  String getDetail() {
    return detail;
  }

  @Override
  public String toString() {
    return "Error{"
        + "errorCode="
        + errorCode
        + ", "
        + "field="
        + field
        + ", "
        + "value="
        + value
        + ", "
        + "detail="
        + detail
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Problem.Error) {
      Problem.Error that = (Problem.Error) o;
      // detail is compared without a null guard because it can never be null here. The other three
      // fields treat null as equal only to null.
      return (this.errorCode == null
              ? that.getErrorCode() == null
              : this.errorCode.equals(that.getErrorCode()))
          && (this.field == null ? that.getField() == null : this.field.equals(that.getField()))
          && (this.value == null ? that.getValue() == null : this.value.equals(that.getValue()))
          && this.detail.equals(that.getDetail());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR scheme as Problem, with 0 for each null optional
    // field.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (errorCode == null) ? 0 : errorCode.hashCode();
    h$ *= 1000003;
    h$ ^= (field == null) ? 0 : field.hashCode();
    h$ *= 1000003;
    h$ ^= (value == null) ? 0 : value.hashCode();
    h$ *= 1000003;
    h$ ^= detail.hashCode();
    return h$;
  }

  static final class Builder extends Problem.Error.Builder {
    private String errorCode;
    private String field;
    private String value;
    private String detail;

    @Override
    public Problem.Error.Builder setErrorCode(String errorCode) {
      this.errorCode = errorCode;
      return this;
    }

    @Override
    public Problem.Error.Builder setField(String field) {
      this.field = field;
      return this;
    }

    @Override
    public Problem.Error.Builder setValue(String value) {
      this.value = value;
      return this;
    }

    @Override
    public Problem.Error.Builder setDetail(String detail) {
      // detail is the only setter that rejects null. Passing null throws instead of clearing a
      // value set earlier.
      if (detail == null) {
        throw new NullPointerException("Null detail");
      }
      this.detail = detail;
      return this;
    }

    @Override
    public Problem.Error build() {
      // detail is the only required property. A builder on which setDetail was never called fails
      // with "Missing required properties: detail".
      String missing = "";
      if (detail == null) {
        missing += " detail";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Problem_Error(errorCode, field, value, detail);
    }
  }
}
