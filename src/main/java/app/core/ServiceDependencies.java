/*
 * Holds two RequestSenders, a Config and a TaskRunner in final fields, assigned straight from the
 * constructor without null checks or copies.
 */
package app.core;

public final class ServiceDependencies {

    public final RequestSender requester;
    public final RequestSender responder;
    public final Config configProvider;
    public final TaskRunner executor;

    public ServiceDependencies(
            RequestSender requester,
            RequestSender responder,
            Config configProvider,
            TaskRunner executor) {
        this.requester = requester;
        this.responder = responder;
        this.configProvider = configProvider;
        this.executor = executor;
    }
}
