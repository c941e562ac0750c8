/*
 * Builds one problem report with status 422 and two error entries, then prints it. The second
 * entry sets only field and detail, so its error code and value stay null.
 */
import java.net.URI;
import java.util.Arrays;

import org.elbeno.web.exception.Problem;

/** Builds a problem report holding two error entries and prints it. */
public class ProblemExample {
  public static void main(String[] args) {
    // Type, title and status must be set before build; if any is missing, build throws
    // IllegalStateException naming the missing properties.
    Problem problem =
        Problem.builder()
            .setType(URI.create("https://example.org/problems/validation"))
            .setTitle("Validation failed")
            .setStatus(422)
            .setDetail("The order has two invalid fields.")
            .setInstance(URI.create("/orders/42"))
            .setErrors(
                Arrays.asList(
                    Problem.Error.builder()
                        .setErrorCode("NOT_A_NUMBER")
                        .setField("quantity")
                        .setValue("ten")
                        .setDetail("quantity must be a number")
                        .build(),
                    Problem.Error.builder()
                        .setField("email")
                        .setDetail("email is required")
                        .build()))
            .build();
    // Prints the toString form, which lists every property and the nested entries in declaration
    // order.
    System.out.println(problem);
  }
}
