/*
 * Pins how safeApiCall turns a response or a thrown error into a result. Success with a non-null
 * result is ApiSuccess. A refused or empty response is Failure with the server's code and data. An
 * IOException is NetworkError with code 120004, an HttpException is Failure with its HTTP status,
 * and anything else is Failure with -1.
 */
package app.net.error

import com.telvilia.net.request.entity.BaseResponse
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SafeApiCallTest {

    /**
     * Runs the suspending call on the test thread under a fixed tag, so each case reads as one
     * expression.
     */
    private fun call(block: suspend () -> BaseResponse<String>) = runBlocking { safeApiCall("test", block) }

    @Test
    fun successWithResultIsApiSuccess() {
        assertEquals(ApiSuccess("ok"), call { BaseResponse(success = true, result = "ok", code = 0) })
    }

    @Test
    fun serverRefusalOrMissingResultIsFailureWithServerCode() {
        val refused = call { BaseResponse(success = false, result = "partial", code = 4001) } as Failure
        assertEquals(4001, refused.code())
        assertEquals("partial", refused.data)
        val empty = call { BaseResponse(success = true, result = null, code = 7) } as Failure
        assertEquals(7, empty.code())
    }

    @Test
    fun thrownErrorsMapToNetworkErrorOrFailure() {
        val io = call { throw IOException("offline") }
        assertTrue(io is NetworkError)
        assertEquals(120004, (io as NetworkError).code())
        val http = HttpException(Response.error<Any>(503, "".toResponseBody()))
        assertEquals(503, (call { throw http } as Failure).code())
        assertEquals(-1, (call { throw IllegalStateException("bug") } as Failure).code())
    }
}
