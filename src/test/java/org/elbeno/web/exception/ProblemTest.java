/*
 * Checks the problem report and error entry builders. Built values return what was set, and unset
 * optional fields read as null. A missing required property makes build throw
 * IllegalStateException, and passing null to a required setter throws NullPointerException at
 * once. Reports with equal contents are equal, hash alike and print alike. A full report and an
 * entry factory give each test a known baseline to vary by one field.
 */
package org.elbeno.web.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ProblemTest {

  /**
   * Shared so that the equality and toString checks compare against the same URI.
   */
  private static final URI TYPE = URI.create("https://example.org/problems/invalid");

  /**
   * Each call builds a new entry with the same code, value and detail, so two calls with the same
   * field give equal but distinct objects.
   */
  private static Problem.Error error(String field) {
    return Problem.Error.builder()
        .setErrorCode("E1")
        .setField(field)
        .setValue("x")
        .setDetail("must be a number")
        .build();
  }

  /**
   * Returns an unbuilt builder with every property set, so a test can override one setter before
   * build; each call makes a fresh builder.
   */
  private static Problem.Builder report() {
    return Problem.builder()
        .setType(TYPE)
        .setTitle("Invalid request")
        .setStatus(400)
        .setDetail("two fields are wrong")
        .setInstance(URI.create("/orders/7"))
        .setErrorCode("P1")
        .setErrors(Arrays.asList(error("a"), error("b")))
        .setStackTrace(Collections.singletonList("at Orders.save"));
  }

  @Test
  public void buildsProblemReport() {
    Problem problem = report().build();
    assertEquals(TYPE, problem.getType());
    assertEquals(400, problem.getStatus());
    assertEquals(URI.create("/orders/7"), problem.getInstance());
    // Passes only because the entries are compared by content, since these are newly built
    // objects.
    assertEquals(Arrays.asList(error("a"), error("b")), problem.getErrors());

    // Status 0 still counts as set; the three required properties are enough to build.
    Problem minimal = Problem.builder().setType(TYPE).setTitle("t").setStatus(0).build();
    assertNull(minimal.getDetail());
    assertNull(minimal.getErrors());
  }

  @Test
  public void problemRequiredFieldsAreChecked() {
    IllegalStateException all =
        assertThrows(IllegalStateException.class, () -> Problem.builder().build());
    // Missing names are listed in declaration order, separated by spaces; setting the title drops
    // it from the list below.
    assertEquals("Missing required properties: type title status", all.getMessage());
    IllegalStateException some =
        assertThrows(IllegalStateException.class, () -> Problem.builder().setTitle("t").build());
    assertEquals("Missing required properties: type status", some.getMessage());

    // A null given to a required setter fails in the setter itself, before build is reached.
    assertEquals(
        "Null type",
        assertThrows(NullPointerException.class, () -> Problem.builder().setType(null))
            .getMessage());
    assertEquals(
        "Null title",
        assertThrows(NullPointerException.class, () -> Problem.builder().setTitle(null))
            .getMessage());
  }

  @Test
  public void buildsErrorEntry() {
    Problem.Error entry = error("amount");
    assertEquals("amount", entry.getField());
    assertEquals("must be a number", entry.getDetail());

    // Detail alone is enough to build an entry.
    Problem.Error minimal = Problem.Error.builder().setDetail("d").build();
    assertNull(minimal.getErrorCode());
    assertNull(minimal.getValue());
  }

  @Test
  public void errorDetailIsRequired() {
    IllegalStateException missing =
        assertThrows(
            IllegalStateException.class, () -> Problem.Error.builder().setField("f").build());
    assertEquals("Missing required properties: detail", missing.getMessage());
    assertEquals(
        "Null detail",
        assertThrows(NullPointerException.class, () -> Problem.Error.builder().setDetail(null))
            .getMessage());
  }

  @Test
  public void equalValuesCompareHashAndPrintAlike() {
    assertEquals(report().build(), report().build());
    assertEquals(report().build().hashCode(), report().build().hashCode());
    assertEquals(error("a").hashCode(), error("a").hashCode());
    // Properties appear in declaration order, and each nested entry is shown in its own Error{...}
    // form.
    assertEquals(
        "Problem{type=https://example.org/problems/invalid, title=Invalid request, status=400,"
            + " detail=two fields are wrong, instance=/orders/7, errorCode=P1, errors=["
            + "Error{errorCode=E1, field=a, value=x, detail=must be a number}, "
            + "Error{errorCode=E1, field=b, value=x, detail=must be a number}],"
            + " stackTrace=[at Orders.save]}",
        report().build().toString());
  }

  @Test
  public void oneDifferingOptionalFieldBreaksEquality() {
    // Clearing one optional field to null is enough to make the reports unequal.
    assertNotEquals(report().build(), report().setDetail(null).build());
    assertNotEquals(report().build(), report().setStackTrace(null).build());
    assertNotEquals(
        report().build(), report().setErrors(Collections.singletonList(error("a"))).build());
    // An entry without error code and value differs from one that has them, even with the same
    // field and detail.
    assertNotEquals(
        error("a"), Problem.Error.builder().setField("a").setDetail("must be a number").build());
  }
}
