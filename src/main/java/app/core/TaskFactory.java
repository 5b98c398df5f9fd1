/*
 * Builds ChainedTask instances of a given type and input, each starting with TaskType.NONE and an
 * empty list. Callables and suppliers are submitted to the executor at creation, with a supplier
 * first wrapped as a callable. An existing future is used as it is.
 */
package app.core;

import java.util.Collections;
import java.util.concurrent.Callable;

import tasks.SupplierCallable;

public final class TaskFactory {

    public static final ChainedTask createTask(Callable callable, ListeningExecutor executor, Object input, TaskType type) {
        return new ChainedTask(type, input, TaskType.NONE, Collections.emptyList(), executor.submit(callable));
    }

    public static final ChainedTask createTaskFromFuture(Response future, Object input, TaskType type) {
        return new ChainedTask(type, input, TaskType.NONE, Collections.emptyList(), future);
    }

    public static final ChainedTask createTaskFromSupplier(AsyncSupplier supplier, ListeningExecutor executor, Object input, TaskType type) {
        return createTask(new SupplierCallable(supplier, 3), executor, input, type);
    }
}
