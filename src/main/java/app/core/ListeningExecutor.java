/*
 * Narrows submit's return type to Response, so callers get one without casting.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/** An executor service whose submitted tasks come back as Responses. */
public interface ListeningExecutor extends ExecutorService {
    @Override
    <T> Response<T> submit(Callable<T> task);
}
