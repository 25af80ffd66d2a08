/*
 * When the app's proxy check is on, reports whether the current connection's route goes through a
 * proxy. It always forwards the request unchanged.
 */
package app.network.interceptor

import java.net.Proxy
import okhttp3.Interceptor
import okhttp3.Response
import network.proxy.ProxyInspector

internal class ProxyInspectInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!ProxyInspector.appProxyCheckEnabled) {
            return chain.proceed(chain.request())
        }

        // OkHttp returns a null connection to application interceptors, and in that case nothing
        // is reported.
        val proxySnapshot = chain.connection()?.route()?.proxy

        proxySnapshot?.type()?.let { type ->
            val nowActive = type != Proxy.Type.DIRECT
            ProxyInspector.reportAppProxyStatusByRoute(nowActive)
        }

        return chain.proceed(chain.request())
    }
}
