/*
 * Shows a broadcast banner animation for MultipleUserLorneNoEvent payloads on top of the base
 * widget. Incoming strings are parsed from JSON into the event and handed to onEntityReceived,
 * while malformed JSON is logged and dropped. Each prepared event sends a show analytics event
 * with its game type, and a click sends a click event after the base handling. Layout parameters
 * shared through the companion place the banner at the top centre, below 20dp or the stored status
 * bar height, whichever is larger.
 */
package app.solnoto

import android.content.Context
import android.content.SharedPreferences
import android.view.Gravity
import android.widget.FrameLayout
import app.ui.dispatch3.AnalyticsEvent
import app.animation.BaseObvaNiaWidget
import app.log.LogUtil
import app.util2.AppPreferences
import app.util2.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.chatroom.repository.game.proto.MultipleUserLorneNoEvent
import com.telvilia.vgo.R

class SolnoToObvaNiaComponent : BaseObvaNiaWidget<MultipleUserLorneNoEvent>() {
    override fun getLayoutRes(): Int {
        return R.layout.widget_super_winner_broadcast_anim
    }

    override fun getBroadcastType(): Int {
        return 4
    }

    override fun usesSvgaUrl(): Boolean {
        return false
    }

    override fun onRoomIdChanged(newRoomId: String?) {
        if (newRoomId != null) {
            try {
                val gson = Gson()
                // An empty or JSON "null" payload parses to null and is dropped here.
                val event = gson.fromJson(newRoomId, MultipleUserLorneNoEvent::class.java) ?: return
                onEntityReceived(event)
                LogUtil.debug("SolnoToObvaNiaComponent", "onReceiveMsg")
            } catch (e: JsonSyntaxException) {
                LogUtil.error(
                    "SolnoToObvaNiaComponent",
                    "onReceiveMsg exception:" + e.message
                )
            }
        }
    }

    override fun onBannerClick(bannerId: Int?, bannerUrl: String?, statType: String, statCode: String) {
        super.onBannerClick(bannerId, bannerUrl, statType, statCode)
        AnalyticsEvent("mu_game_broadcast_click", 7).report()
    }

    override fun prepareEvent(event: MultipleUserLorneNoEvent) {
        val analyticsEvent = AnalyticsEvent("mu_game_broadcast_show", 7)
        // The game type is sent in its string form under the key code.
        analyticsEvent.putString("code", event.gameType.toString())
        analyticsEvent.report()
    }

    companion object {
        @JvmField
        var instance: SolnoToObvaNiaComponent? = null

        /** [layoutParams] under the name BaseActivity reads. */
        val layoutParams3: FrameLayout.LayoutParams
            get() = layoutParams

        /**
         * Built once when the companion initialises, so the density and stored status bar height
         * are read only then; a null AppPreferences instance throws at that point.
         */
        @JvmField
        val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // The banner is centred at the top.
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            val context: Context = AppUtils.appContext
            // 20dp converted to pixels
            val space = (context.resources.displayMetrics.densityDpi / 160f * 20f + 0.5f).toInt()
            val statusBarHeight = (AppPreferences.instance!!.prefs as SharedPreferences).getInt("sys_status_top", 0)
            // The top margin is the larger of the two. At 480 dpi, 20dp gives 60 px, so a stored
            // status bar height of 72 yields a margin of 72.
            setMargins(
                0,
                maxOf(space, statusBarHeight),
                0,
                0
            )
        }
    }
}
