/*
 * Adds the signing headers vgo-sign, vgo-user-id and vgo-timestamp to outgoing OkHttp requests
 * that lack vgo-sign. Requests that already carry it pass through untouched. The header values
 * come from RequestSigner's token and user providers.
 */
package app.network.interceptor

import java.io.IOException
import app.log.LogUtil
import okhttp3.Interceptor
import okhttp3.Response
import app.sign.RequestSigner

internal class HeaderInterceptor : Interceptor {
    companion object {
        private const val TAG = "HeaderInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        // A request that already has vgo-sign is sent as is, so a signature set earlier is never
        // overwritten.
        return if (null != request.header("vgo-sign")) {
            chain.proceed(request)
        } else {
            // A missing fingerprint or user id becomes an empty value, so all three headers are
            // present whenever this branch runs.
            val signPrint = RequestSigner.loginTokenProvider.getSignFingerPrint()?:""
            val builder = request.newBuilder()
            val newRequest = builder
                .header("vgo-sign", signPrint)
                .header(
                    "vgo-user-id",
                    RequestSigner.loginUserProvider.getCurrentUid()?.toString() ?: ""
                )
                .header(
                    "vgo-timestamp",
                    RequestSigner.loginTokenProvider.currentTimestamp().toString()
                )
                .build()
            try {
                chain.proceed(newRequest)
            } catch (e: IOException) {
                LogUtil.logErrorWithTrace(TAG, "exception when proceed request url:$url", e)
                throw e
            }
        }
    }
}
