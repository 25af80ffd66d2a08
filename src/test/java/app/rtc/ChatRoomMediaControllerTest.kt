package app.rtc

import android.os.Looper
import app.config.UrlConfig
import com.telvilia.chatroom.manager.ChatRoomEventListener
import com.telvilia.vgo.AppHostRunner
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import roomstate.RoomState

/**
 * The room's media channel through the app's media controller (as MyApplication set it up) and the
 * RTC stand-in: the join is reported to the controller's listeners, another user in the channel is
 * heard speaking, and the leave is reported.
 */
@RunWith(AppHostRunner::class)
class ChatRoomMediaControllerTest {
    private val controller = RoomState.dataSource
    private val events = mutableListOf<String>()
    private val listener = object : ChatRoomEventListener {
        override fun onRoomEntered() { events += "entered" }
        override fun onRoomUpdated(uid: Int, userId: Long?, volume: Int) { events += "$uid:$volume" }
        override fun onRoomLeft() { events += "left" }
    }
    private var other: RtcEngine? = null

    @After
    fun leave() {
        other?.leaveChannel()
        controller.leaveChannel()
        controller.removeEventListener(listener)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun joinsTheChannelHearsASpeakerAndLeaves() {
        val ready = CountDownLatch(1)
        controller.whenInitialized { ready.countDown() }
        assertTrue(ready.await(10, TimeUnit.SECONDS))
        controller.addEventListener(listener)

        assertEquals(0, controller.joinRoomChannel(null, "room-7", "token", 42))
        idle(10)
        assertEquals(listOf("entered"), events)
        assertEquals("room-7", controller.currentChannelId)

        // Another user in this process takes a seat in the same channel and speaks.
        other = RtcEngine.create(controller.application, UrlConfig.cAgoraAppId,
            object : IRtcEngineEventHandler() {}).apply {
            setClientRole(1)
            joinChannel(null, "room-7", 43, ChannelMediaOptions().apply { enableAudioRecordingOrPlayout = true })
        }
        assertTrue(RtcEngine.speak("room-7", 43, 120))
        idle(400)
        assertTrue(events.toString(), "43:120" in events)

        controller.leaveChannel()
        idle(10)
        assertEquals("left", events.last())
        assertEquals(null, controller.currentChannelId)
    }
}
