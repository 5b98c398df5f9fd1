/*
 * Holds two task executors and a config in final fields. The constructor stores
 * queryCacheTaskFuture as firstFuture and configTaskFuture as secondFuture.
 */
package app.core;

public final class TaskPair {
    public final TaskExecutor firstFuture;
    public final TaskExecutor secondFuture;
    public final TaskConfig config;

    public TaskPair(TaskExecutor queryCacheTaskFuture, TaskExecutor configTaskFuture, TaskConfig config) {
        this.firstFuture = queryCacheTaskFuture;
        this.secondFuture = configTaskFuture;
        this.config = config;
    }
}
