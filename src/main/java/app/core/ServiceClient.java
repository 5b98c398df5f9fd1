package app.core;

/** The client a service holder talks to its service with. */
public interface ServiceClient {
}
