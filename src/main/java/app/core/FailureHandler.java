/*
 * Response handler whose recovery maps a failure through the source, cast to ErrorMapper, and
 * whose completion stores the result with set.
 */
package app.core;

public final class FailureHandler extends ResponseHandlerBase {
    public FailureHandler(Response response, Class exceptionType, ErrorMapper errorMapper) {
        super(response, exceptionType, errorMapper);
    }

    @Override
    public Object recover(Object source, Throwable throwable) {
        return ((ErrorMapper) source).apply(throwable);
    }

    @Override
    public void onComplete(Object result) {
        set(result);
    }
}
