package bgvideo

import androidx.appcompat.widget.e1_2
import app.chatroom.download.BackgroundVideoPlayer
import com.telvilia.chatroom.repository.room.proto.RoomConfig
import com.telvilia.chatroom.repository.room.proto.RoomInfo

/**
 * Observes the room for the background video component [component] (its f is the
 * BackgroundVideoPlayer). kind 0: the room's background changed (its RoomConfig or a URL): a
 * dynamic background URL starts looping, none stops the video. kind 1: the room info changed: its
 * config's dynamic background starts looping; no room (left) stops the video.
 */
class BackgroundVideoObserver(val component: e1_2, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val player = component.f as BackgroundVideoPlayer? ?: return Unit
        when (kind) {
            0 -> {
                val url = (p0 as? RoomConfig)?.backgroundDynamicUrl ?: p0 as? String
                if (url.isNullOrEmpty()) {
                    player.player?.stop()
                } else {
                    player.startLoopPlay(url)
                }
            }
            1 -> {
                val url = (p0 as? RoomInfo)?.roomConfig?.backgroundDynamicUrl
                if (p0 == null) {
                    player.player?.stop()
                } else if (!url.isNullOrEmpty()) {
                    player.startLoopPlay(url)
                }
            }
        }
        return Unit
    }
}
