package app.webgame

import android.content.SharedPreferences
import android.view.Gravity
import android.widget.FrameLayout
import app.animation.BaseObvaNiaWidget
import app.log.LogUtil
import app.util2.AppPreferences
import app.util2.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.chatroom.repository.room.imnotify.proto.WebGameEventPack
import com.telvilia.vgo.R

/**
 * The web game win broadcast: a top banner shown over every screen (ObvaNiaCenter queues its
 * events with the other broadcasts). One IM message carries a pack of wins, each shown as its own
 * banner ([com.telvilia.selmeria.module.obvania.components.webgame.WebLorneNoAnimWidget]).
 */
class WebLorneNoComponent : BaseObvaNiaWidget<Any?>() {

    override fun getLayoutRes(): Int = R.layout.item_region_web_game

    override fun getBroadcastType(): Int = 10

    /** The win animation comes with each event (its animationUrl). */
    override fun usesSvgaUrl(): Boolean = true

    override fun onRoomIdChanged(data: String?) {
        if (data == null) return
        try {
            val pack = Gson().fromJson(data, WebGameEventPack::class.java) ?: return
            pack.webGameEvents?.forEach { onEntityReceived(it) }
            LogUtil.debug(TAG, "onReceiveMsg ${pack.webGameEvents?.size}")
        } catch (e: JsonSyntaxException) {
            LogUtil.error(TAG, "onReceiveMsg exception:" + e.message)
        }
    }

    companion object {
        private const val TAG = "WebLorneNoComponent"

        @JvmField
        var instance: WebLorneNoComponent? = null

        /**
         * Centred at the top, 20dp down or below the stored status bar height ("sys_status_top"),
         * whichever is lower on screen.
         */
        @JvmField
        val topLayoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            val space = AppUtils.dpToPxRoundedInt(20)
            val statusBarHeight = (AppPreferences.instance!!.prefs as SharedPreferences).getInt("sys_status_top", 0)
            setMargins(0, maxOf(space, statusBarHeight), 0, 0)
        }
    }
}
