package app.core;

/** A request made by a RequestBuilder. */
public interface BuiltRequest {
}
