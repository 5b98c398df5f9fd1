/*
 * Fluent builder contract: setters, start and finish return a RequestBuilder for chaining, isReady
 * and isDone return boolean state, and build yields the BuiltRequest.
 */
package app.core;

import handlers.RequestCallback;

public interface RequestBuilder {
    RequestBuilder setCookie(String cookie);

    RequestBuilder setFilter(String filter);

    RequestBuilder setPath(String path);

    RequestBuilder setStatusCode(int statusCode);

    RequestBuilder setFragmentManager(androidx.fragment.app.FragmentManager fragmentManager);

    RequestBuilder setThrowable(Throwable throwable);

    RequestBuilder finish();

    RequestBuilder setFlag(boolean flag);

    RequestBuilder start();

    boolean isReady();

    boolean isDone();

    BuiltRequest build();

    RequestBuilder setCallback(RequestCallback callback);
}
