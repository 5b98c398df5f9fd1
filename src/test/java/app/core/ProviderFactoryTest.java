/*
 * Checks that ProviderFactory.createHolder fills a ServiceHolder from the providers passed to it
 * and from the static SenderModule.sender. The cache provider must stay uncalled until the
 * holder's cache is first read, and it must be called only once after that.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import java.util.concurrent.atomic.AtomicInteger;
import javax.inject.Provider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderFactoryTest {
    @Test
    public void buildsHolderFromProviders() {
        Context context = RuntimeEnvironment.getApplication();
        ContextProvider contextProvider = new ContextProvider(context);
        ServiceClient client = new ServiceClient() { };
        AtomicInteger cacheCalls = new AtomicInteger();
        Provider cache = () -> "cache" + cacheCalls.incrementAndGet();
        WebViewInfo info = new WebViewInfo();
        RequestSender sender = new RequestSender() { };
        // SenderModule.sender is static, so it is set before createHolder reads it and cleared at
        // the end so that it does not carry into other tests.
        SenderModule.sender = sender;
        ServiceHolder holder = new ProviderFactory(() -> null, new ApplicationContextProvider(contextProvider), cache,
                () -> client, contextProvider, new WebViewInfoProvider(info)).createHolder();
        assertSame(sender, holder.sender);
        assertNotNull(holder.connectionTask);
        // No call has happened yet, so building the holder did not touch the cache provider.
        assertEquals(0, cacheCalls.get());
        assertEquals("cache1", holder.cache.get());
        // The second get still gives cache1, so the holder keeps the first value instead of
        // calling the provider again, which would give cache2.
        assertEquals("cache1", holder.cache.get());
        assertSame(client, holder.client);
        assertSame(context, holder.context);
        assertSame(info, holder.webViewInfo);
        SenderModule.sender = null;
    }
}
