/*
 * Logs failed OkHttp calls to analytics without changing what the caller receives. For a 500 or
 * 503 reply, it reads the body if it is small enough and rebuilds the response around the text it
 * read. It then tries to parse that text as a BaseResponse so the server's own code and message go
 * into the event. An IOException is logged with its class name and message, then thrown again.
 */
package app.net.interceptor

import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.net.request.entity.BaseResponse
import java.io.IOException
import java.io.StringReader
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ErrorResponseInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            var response = chain.proceed(chain.request())

            // Only these two status codes are inspected; every other response is returned
            // untouched.
            if (response.code == HttpURLConnection.HTTP_INTERNAL_ERROR /* 500 */ ||
                response.code == HttpURLConnection.HTTP_UNAVAILABLE /* 503 */
            ) {
                var baseResponse: BaseResponse<*>? = null
                response.body?.let {
                    // The limit is 256 KiB (262144 bytes). OkHttp reports -1 for an unknown
                    // length, which also passes, so a body of unknown size is read in full.
                    if (it.contentLength() < (1 * 256 * 1024).toLong()) {
                        val bodyString = it.string()
                        val mediaType = it.contentType()
                        // string() consumes the body, so the response is rebuilt from the text.
                        // Returning the original would hand the caller an already exhausted body.
                        response = response.newBuilder()
                            .body(bodyString.toResponseBody(mediaType))
                            .build()

                        try {
                            baseResponse = if (bodyString != null) {
                                Gson().fromJson(StringReader(bodyString), BaseResponse::class.java)
                            } else {
                                null
                            }
                        } catch (e: JsonSyntaxException) {
                            // Not a JSON error body; reported below without a server code
                        }
                    }
                }

                // Copying to a val lets the smart cast to non-null hold inside the branch.
                val error = baseResponse
                if (error != null) {
                    Analytics.logEvent(
                        AnalyticsEvent("request_result_failed", 7).apply {
                            putString("http_code", response.code.toString())
                            putString("code", error.code.toString())
                            putString("msg", (error.message ?: ""))
                            putString(
                                "url",
                                chain.request().url.toString()
                            )
                        }
                    )
                } else {
                    // Without a parsed body, no server code is sent, and the HTTP reason phrase is
                    // logged as msg.
                    Analytics.logEvent(
                        AnalyticsEvent("request_result_failed", 7).apply {
                            putString("http_code", response.code.toString())
                            putString("msg", (response.message.ifEmpty { "" }))
                            putString(
                                "url",
                                chain.request().url.toString()
                            )
                        }
                    )
                }
            }
            response
        } catch (exception: IOException) {
            val msg = "exception class name:${exception.javaClass.name}, msg:${exception.message}"
            Analytics.logEvent(
                AnalyticsEvent("request_result_failed", 7).apply {
                    putString("msg", msg)
                    putString("url", chain.request().url.toString())
                }
            )
            // Rethrowing keeps the failure visible to the caller. This catch also covers errors
            // raised while reading the error body above.
            throw exception
        }
    }
}
