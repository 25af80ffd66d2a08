package androidx.media3.common.audio

import android.content.Context
import android.content.Intent
import app.broadcast.BroadcastBannerComponent
import app.elnodex.RecommendRoomFloatingView
import app.hostconfig.HostReplaceInterceptor
import com.telvilia.vgo.module.honorevent.NotificationWallActivity

/**
 * The app's navigation and network helpers kept under this package name (not media3 code).
 */
object d_2 {

    /** Opens the notification wall on the tab named [tab] ("gift", "game" or "user"). */
    @JvmStatic
    fun g(context: Context, tab: String) {
        val intent = Intent(context, NotificationWallActivity::class.java)
        intent.putExtra("extra_tab", tab)
        context.startActivity(intent)
    }

    /** The interceptor that sends each request to the fastest host found for its host. */
    @JvmStatic
    fun h(): HostReplaceInterceptor = HostReplaceInterceptor.getInstance()

    /** The one lucky bag broadcast banner component that every screen attaches. */
    @JvmStatic
    fun i(): BroadcastBannerComponent {
        if (BroadcastBannerComponent.instance == null) {
            synchronized(BroadcastBannerComponent::class.java) {
                // Checked again under the lock so that two racing callers create only one instance.
                if (BroadcastBannerComponent.instance == null) {
                    BroadcastBannerComponent.instance = BroadcastBannerComponent()
                }
            }
        }
        return BroadcastBannerComponent.instance!!
    }

    /** The floating notice recommending a room, created on first use. */
    @JvmStatic
    internal fun j(): RecommendRoomFloatingView {
        if (RecommendRoomFloatingView.current == null) {
            synchronized(RecommendRoomFloatingView::class.java) {
                if (RecommendRoomFloatingView.current == null) {
                    RecommendRoomFloatingView.current = RecommendRoomFloatingView()
                }
            }
        }
        return RecommendRoomFloatingView.current!!
    }
}
