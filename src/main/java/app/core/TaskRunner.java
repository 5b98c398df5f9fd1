package app.core;

/** Runs a service's tasks. */
public interface TaskRunner {
}
