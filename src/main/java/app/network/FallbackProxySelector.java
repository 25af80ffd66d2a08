/*
 * Wraps another ProxySelector so that lookups and failure reports made through it never end in an
 * exception from the delegate. A null delegate is accepted, and both methods then behave as if it
 * had given no answer.
 */
package app.network;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Safe ProxySelector:
 * - delegate 拿不到就返回 NO_PROXY
 * - delegate 的 RuntimeException 会被吞掉
 */
public final class FallbackProxySelector extends ProxySelector {

    public final ProxySelector delegate;

    public FallbackProxySelector(ProxySelector delegate) {
        this.delegate = delegate;
    }

    @Override
    public List<Proxy> select(URI uri) {
        try {
            if (delegate != null) {
                List<Proxy> list = delegate.select(uri);
                // A null list from the delegate counts as no answer and falls through to the
                // direct-connection default.
                if (list != null) return list;
            }
        } catch (IllegalArgumentException ignored) {
        } catch (RuntimeException ignored) {
        }
        // Returns a one-element list holding Proxy.NO_PROXY, which java.net reads as connecting
        // directly.
        return CollectionsKt.listOf(new Proxy[]{Proxy.NO_PROXY});
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        try {
            // Only RuntimeExceptions are swallowed; Errors thrown by the delegate still propagate.
            if (delegate != null) delegate.connectFailed(uri, sa, ioe);
        } catch (RuntimeException ignored) {
        }
    }
}
