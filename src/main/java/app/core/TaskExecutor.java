package app.core;

/** Runs the tasks of one part of a task pair. */
public interface TaskExecutor {
}
