/*
 * A RequestBase built from a string body, with null, false and 1 as the other base arguments.
 */
package app.core;

public final class StringRequest extends RequestBase {
    public StringRequest(String body) {
        super(body, null, false, 1);
    }
}
