/*
 * Sends one room search through the b_2.o runner, a service from ServiceFactory and its OkHttp
 * client to a MockWebServer, then checks the result type and the request the server recorded.
 * Before each test, setUp points the factory at the server and resets its queue. It also drains
 * requests that are still recorded and installs fixed uid and token providers. The three cases
 * cover a parsed success with its headers, an HTTP 500, and a connection dropped at its start.
 */
package app.network

import app.net.NetProviders
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.net.error.NetworkError
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.SearchRoomByShortIdReq
import com.telvilia.chatroom.repository.room.proto.SearchRoomResult
import com.telvilia.appbase.repository.login.data.LoginToken
import com.telvilia.net.LoginTokenProvider
import com.telvilia.net.LoginUserProvider
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** One room search through the app's runner, Retrofit service and OkHttp chain against a local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServiceFactoryTest {

    companion object {
        // ServiceFactory builds its client and Retrofit once, so one server serves every test.
        val server: MockWebServer by lazy { MockWebServer().apply { start() } }
    }

    @Before
    fun setUp() {
        ServiceFactory.baseUrl = server.url("/").toString()
        // A fresh queue replaces the dispatcher that drops every connection, in case the previous
        // test installed it.
        server.dispatcher = QueueDispatcher()
        // Drains requests a previous test left recorded, so takeRequest below returns this test's
        // own request; the 1 ms timeout ends the loop once nothing is left.
        while (server.takeRequest(1, TimeUnit.MILLISECONDS) != null) { }
        NetProviders.loginProvider = object : LoginUserProvider {
            override fun getCurrentUid(): Long? = 42L
        }
        NetProviders.tokenProvider = object : LoginTokenProvider {
            // With a null token and fingerprint, the uid and the timestamp are the only provider
            // values the header checks below depend on.
            override val loginToken: LoginToken? = null
            override fun getSignFingerPrint(): String? = null
            override fun currentTimestamp(): Long = 1234L
        }
    }

    private fun search(): ApiResult<SearchRoomResult> = runBlocking {
        b_2.o(Dispatchers.IO, "searchRoom") {
            ServiceFactory.createService(RoomService::class.java)
                .searchRoom(BaseRequest(SearchRoomByShortIdReq("1001")))
        }
    }

    @Test
    fun successfulSearchIsSignedAndParsed() {
        server.enqueue(MockResponse().setBody("""{"success":true,"code":0,"result":{"roomInfos":[]}}"""))
        val result = search()
        assertTrue(result is ApiSuccess)
        assertEquals(emptyList<Any>(), (result as ApiSuccess).data.roomInfos)
        val request = server.takeRequest()
        assertEquals("/broadcast/room/searchRoom", request.path)
        // No fingerprint still sends the header, empty; uid and timestamp come from the providers.
        assertEquals("", request.getHeader("vgo-sign"))
        assertEquals("42", request.getHeader("vgo-user-id"))
        assertEquals("1234", request.getHeader("vgo-timestamp"))
    }

    @Test
    fun serverErrorStatusIsFailureWithThatCode() {
        server.enqueue(MockResponse().setResponseCode(500))
        // A 500 with no body must come back as Failure carrying 500.
        assertEquals(500, (search() as Failure).code())
    }

    @Test
    fun droppedConnectionIsNetworkError() {
        server.dispatcher = object : Dispatcher() {
            // One response serves both peek and dispatch, so every connection drops before any
            // bytes are sent, whatever the queue held.
            private val drop = MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
            override fun peek() = drop
            override fun dispatch(request: RecordedRequest) = drop
        }
        assertTrue(search() is NetworkError)
    }
}
