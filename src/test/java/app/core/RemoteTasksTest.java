/*
 * Runs the remote task classes against a service object bound through Robolectric's shadow
 * application. The service's cache maps one URL and one request id to distinct bodies. Every
 * result is a Future that completes only after main-looper work runs, so the read helpers idle the
 * looper before calling get. Setting the failure field makes the service's two calls throw before
 * they answer, which lets the tests drive the error paths of the signals task, the connection
 * task, the stream callback and the result forwarder.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.os.RemoteException;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.remote.RemoteAdServiceStandIn;
import app.remote.ServiceError;

@RunWith(RobolectricTestRunner.class)
public class RemoteTasksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Exception failure;
    /**
     * Both service calls first check failure. While failure is null they behave as the superclass
     * does.
     */
    private final RemoteAdServiceStandIn service = new RemoteAdServiceStandIn() {
        @Override
        public void requestSignals(AppInfoParcel request, RemoteStreamCallback callback) throws RemoteException {
            fail();
            super.requestSignals(request, callback);
        }

        @Override
        public void loadWithUrl(String url, RemoteStreamCallback callback) throws RemoteException {
            fail();
            super.loadWithUrl(url, callback);
        }

        private void fail() throws RemoteException {
            // A RemoteException is thrown unchanged. Any other failure is cast, because only
            // unchecked exceptions may leave a method that declares just RemoteException.
            if (failure instanceof RemoteException) throw (RemoteException) failure;
            if (failure != null) throw (RuntimeException) failure;
        }
    };

    @Before
    public void bindStandIn() {
        // From here on, a bind to this component returns the service object, so connecting tasks
        // reach it in-process. The two cache entries have different bodies, which shows whether a
        // load went by URL or by request id.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(ConnectionClient.REMOTE_PACKAGE, "Ads"), service);
        service.cache.put("https://ads.test/a", "by url".getBytes(StandardCharsets.UTF_8));
        service.cache.put("request-1", "by request".getBytes(StandardCharsets.UTF_8));
    }

    private static AppInfoParcel request(String packageName) {
        // Only the package name varies between requests. request-1 matches the cache key put in
        // bindStandIn.
        return new AppInfoParcel(null, null, null, packageName, null, null, "s1", "request-1", null, null, true, false);
    }

    private static String read(Future<?> result) throws Exception {
        // Robolectric delivers service connections on the main looper, so the Future cannot
        // complete until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return new String(((InputStream) result.get(5, TimeUnit.SECONDS)).readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Throwable failureOf(Future<?> result) {
        shadowOf(Looper.getMainLooper()).idle();
        // get wraps the task's failure in an ExecutionException, and the cause is the object the
        // task failed with.
        return assertThrows(ExecutionException.class, () -> result.get(5, TimeUnit.SECONDS)).getCause();
    }

    private RemoteConnectionTask connectionTask(int state) {
        RemoteConnectionTask task = new RemoteConnectionTask(app);
        // connectionState picks the load path. The test expects state 2 to read by request, state
        // 3 to read by URL, and state 1 to fail with code 1.
        task.connectionState = state;
        task.remoteUrl = "https://ads.test/a";
        task.request = request("p");
        // connectClient starts the bind, and the result completes once the looper runs the
        // connection.
        task.connection.connectClient();
        return task;
    }

    @Test
    public void signalsTaskConnectsOnceAndCompletesWithTheSignals() throws Exception {
        RemoteSignalsClientTask task = new RemoteSignalsClientTask(app);
        Response result = task.connect(request("app.one"));
        // A second connect returns the very same Response, and the body names app.one. The later
        // request is therefore ignored once the first is under way.
        assertSame(result, task.connect(request("app.two")));
        assertEquals("package=app.one&session=s1&test=true", read(result));
    }

    @Test
    public void signalsTaskFailuresFailTheResult() {
        failure = new RemoteException("down");
        // A RemoteException fails the result with a LoadResult of code 1 and logs nothing under
        // ErrorReporter. A runtime failure, tried next, also fails the result but is reported as
        // well.
        assertEquals(1, ((LoadResult) failureOf(new RemoteSignalsClientTask(app).connect(request("p")))).code);
        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").isEmpty());

        failure = new IllegalStateException("broken");
        assertTrue(failureOf(new RemoteSignalsClientTask(app).connect(request("p"))) instanceof LoadResult);
        // get(0) is this report only because the RemoteException case before it logged nothing
        // under this tag.
        ShadowLog.LogItem report = ShadowLog.getLogsForTag("ErrorReporter").get(0);
        assertEquals("RemoteSignalsClientTask.onConnected", report.msg);
        // The report carries the method name as its message and the original throwable itself.
        assertSame(failure, report.throwable);

        // With the action unbindable the bind itself fails, and the result must still fail with a
        // LoadResult.
        shadowOf(app).declareActionUnbindable(RemoteAdService.DESCRIPTOR);
        assertTrue(failureOf(new RemoteSignalsClientTask(app).connect(request("p"))) instanceof LoadResult);
    }

    @Test
    public void connectionTaskLoadsByItsStateAndFailsOtherwise() throws Exception {
        // The bodies prove the path: by request for state 2 and by URL for state 3.
        assertEquals("by request", read(connectionTask(2).result));
        assertEquals("by url", read(connectionTask(3).result));
        assertEquals(1, ((LoadResult) failureOf(connectionTask(1).result)).code);
        // failure stays set for the rest of this test, so the state 3 load throws inside
        // loadWithUrl.
        failure = new RemoteException("down");
        assertTrue(failureOf(connectionTask(3).result) instanceof LoadResult);
    }

    @Test
    public void streamCallbackGivesTheStreamOrTheServiceError() throws Exception {
        StreamRequest found = new StreamRequest();
        // Called on the service directly, not through a task. StreamCallback completes its
        // request's result with the cached bytes, or with the ServiceError the service sends for a
        // missing key.
        service.loadWithUrl("https://ads.test/a", new StreamCallback(found));
        assertEquals("by url", read(found.result));
        StreamRequest missing = new StreamRequest();
        service.loadWithUrl("https://ads.test/b", new StreamCallback(missing));
        // The 404 code and the message from the miss path reach the Future unchanged.
        ServiceError error = (ServiceError) failureOf(missing.result);
        assertEquals(404, error.code);
        assertEquals("Not cached: https://ads.test/b", error.getMessage());
    }

    @Test
    public void resultForwarderPassesTheValueAndSwallowsRemoteExceptions() {
        Object[] delivered = new Object[1];
        // onResult calls the supplier and hands its value to the consumer.
        new ResultForwarder(null, value -> delivered[0] = value, null).onResult(() -> "value");
        assertEquals("value", delivered[0]);
        RemoteException gone = new RemoteException("gone");
        // The consumer throws a RemoteException, which must not escape onResult. It is logged
        // under the Ads tag instead.
        new ResultForwarder(null, value -> {
            throw gone;
        }, null).onResult(() -> "value");
        assertSame(gone, ShadowLog.getLogsForTag("Ads").get(0).throwable);
    }
}
