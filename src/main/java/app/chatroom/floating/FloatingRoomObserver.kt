/*
 * Observes a changing value in one of two modes set by kind. With kind 0 the value is a Boolean
 * and true triggers FetchProvider.fetch(). Any other kind reads a nullable RoomInfo that drives
 * the floating room view: a null room removes the view, while a room sets the image URL, adds the
 * view and attaches a magnet-view listener that carries the room.
 */
package app.chatroom.floating

import android.support.v4.media.session.a_2
import android.view.View
import androidx.lifecycle.Observer
import app.config2.UserFaceThumbnail
import app.crypto.FetchProvider
import app.floating.FloatingViewBase
import app.floating.FloatingViewBase as FloatingViewManager
import app.floating.ImageFloatingView as ImageFloatingViewManager
import app.floating.AvatarMagnetView
import app.game.match.MatchGameRoomController
import app.log.LogUtil
import app.ui.bridge.AnimatorCallbackAdapter
import com.telvilia.chatroom.repository.room.proto.RoomInfo

class FloatingRoomObserver(private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (this.kind == 0) {
            if (value as Boolean) {
                FetchProvider.fetch()
            }
            return
        }
        when (this.kind) {
            else -> {
                val roomInfo = value as RoomInfo?
                LogUtil.debug(
                    "FloatingMonitor",
                    "observer room info changed:${roomInfo?.roomId}, hasView:${a_2.c().view as View?}"
                )
                if (roomInfo == null) {
                    a_2.c().removeFloatingView()
                    return
                }
                // Example: for the current match game room the game's bannerUrl is used, and a
                // null gameInfo leaves url null. Any other room uses its face URL in small style,
                // or null when it has none.
                val url = if (roomInfo.roomId == MatchGameRoomController.currentRoomId) {
                    val gameDefinition = MatchGameRoomController.matchState.gameInfo
                    if (gameDefinition != null) gameDefinition.bannerUrl else null
                } else {
                    val roomFaceUrl = roomInfo.roomFaceUrl
                    if (roomFaceUrl != null) UserFaceThumbnail.withSmallStyle(roomFaceUrl) else null
                }
                val manager: ImageFloatingViewManager = a_2.c()
                manager.imageUrl = url
                // An AvatarMagnetView that is already shown gets the new image at once, as well as
                // the URL stored on the manager.
                val floatingView = manager.view as View?
                if (floatingView != null && (floatingView is AvatarMagnetView)) {
                    floatingView.setImageUri(url)
                }
                a_2.c().addFloatingView()
                val viewManager: FloatingViewManager = a_2.c()
                val magnetViewListener = AnimatorCallbackAdapter(23, roomInfo)
                // The view is read again after addFloatingView, so the listener goes on whatever
                // view is held at that point.
                val magnetView = viewManager.view as View?
                if (magnetView != null && (magnetView is AvatarMagnetView)) {
                    magnetView.setMagnetViewListener(magnetViewListener)
                }
                return
            }
        }
    }
}
