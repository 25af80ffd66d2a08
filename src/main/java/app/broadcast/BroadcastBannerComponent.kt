package app.broadcast

import android.content.SharedPreferences
import android.view.Gravity
import android.widget.FrameLayout
import analytics.Analytics
import app.animation.BaseObvaNiaWidget
import app.log.LogUtil
import app.login.LocalUserRepository
import app.util2.AppPreferences
import app.util2.AppUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.chatroom.repository.belrilor.proto.ValnoToBroadcastEvent
import com.telvilia.vgo.R

/**
 * The lucky bag broadcast: a top banner over every screen telling who won how much from a lucky
 * bag, and in which room ([com.telvilia.selmeria.module.obvania.components.valnoto.ValnoToObvaNiaWidget]).
 * ObvaNiaCenter puts its events at the head of the queue.
 */
class BroadcastBannerComponent : BaseObvaNiaWidget<ValnoToBroadcastEvent>() {

    override fun getLayoutRes(): Int = R.layout.item_region_lucky_bag

    override fun getBroadcastType(): Int = 12

    /** The banner plays the bundled lucky bag animation. */
    override fun usesSvgaUrl(): Boolean = false

    override fun onRoomIdChanged(data: String?) {
        if (data == null) return
        try {
            val event = Gson().fromJson(data, ValnoToBroadcastEvent::class.java) ?: return
            onEntityReceived(event)
            LogUtil.debug(TAG, "onReceiveMsg $event")
        } catch (e: JsonSyntaxException) {
            LogUtil.error(TAG, "onReceiveMsg exception:" + e.message)
        }
    }

    override fun prepareEvent(event: ValnoToBroadcastEvent) {
        val currentUid = LocalUserRepository.getCurrentUid()
        if (currentUid != null && event.userId == currentUid) {
            Analytics.logEvent("region_ba_show_self_new", "type", "3")
        }
    }

    companion object {
        private const val TAG = "BroadcastBannerComponent"

        @JvmField
        var instance: BroadcastBannerComponent? = null

        /**
         * Centred at the top, 20dp down or below the stored status bar height ("sys_status_top"),
         * whichever is lower on screen.
         */
        @JvmField
        val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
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
