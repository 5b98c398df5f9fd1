package app.core;

/** Configuration of a service. */
public interface Config {
}
