package app.core;

/** The configuration a task pair runs with. */
public final class TaskConfig {
}
