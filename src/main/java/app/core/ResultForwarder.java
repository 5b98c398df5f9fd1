/*
 * Passes each result event's value to the result sink. A RemoteException from the sink is logged
 * with an empty message and swallowed, so onResult never rethrows it.
 */
package app.core;

import android.os.RemoteException;

public final class ResultForwarder implements mediation.ResultListener {
    public final ResultSink resultSink;
    public final ErrorSink errorSink;

    public ResultForwarder(Owner owner, ResultSink resultSink, ErrorSink errorSink) {
        this.resultSink = resultSink;
        this.errorSink = errorSink;
    }

    @Override
    public void onResult(ads.ResultEvent event) {
        try {
            resultSink.deliver(event.value());
        } catch (RemoteException e) {
            AdsLogger.error("", e);
        }
    }
}
