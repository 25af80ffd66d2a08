/*
 * Plugs one broadcast event type into the shared BaseObvaNiaWidget banner flow. Incoming JSON
 * strings are parsed into BelriLorBroadcastEvent objects and passed to onEntityReceived. The
 * overridden hooks give the base class a broadcast type of 8, the lucky-gift row layout, and no
 * SVGA URL. Banner clicks and banners about the signed-in user each add an analytics event.
 */
package app.belrilor

import com.telvilia.vgo.R
import android.content.SharedPreferences
import android.view.Gravity
import android.widget.FrameLayout
import androidx.media3.common.h_2
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import analytics.Analytics
import app.animation.BaseObvaNiaWidget
import app.log.LogUtil
import app.login.LocalUserRepository
import app.util2.AppPreferences
import app.util2.AppUtils
import com.bumptech.glide.load.engine.i_2
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.chatroom.repository.belrilor.proto.BelriLorBroadcastEvent

/**
 * 幸运礼物大喇叭动画
 */
class BelriLorObvaNiaComponent : BaseObvaNiaWidget<BelriLorBroadcastEvent>() {
    /**
     * Only JsonSyntaxException is caught, so any other exception from Gson or from
     * onEntityReceived reaches the caller; a parsed entity is handed on before it is logged.
     */
    override fun onRoomIdChanged(data: String?) {
        if (data == null) return
        try {
            // An empty or JSON "null" payload parses to null and is dropped here.
            val entity = Gson().fromJson(data, BelriLorBroadcastEvent::class.java) ?: return
            onEntityReceived(entity)
            LogUtil.debug(TAG, "onReceiveMsg $entity")
        } catch (e: JsonSyntaxException) {
            a_2.t("onReceiveMsg exception:", e.message, TAG)
        }
    }

    override fun onBannerClick(
        userId: Int?, target: String?,
        statType: String, statCode: String,
    ) {
        // The base click handling runs first, and the lucky-gift click event is logged after it
        // returns.
        super.onBannerClick(userId, target, statType, statCode)
        Analytics.logEvent("region_ba_lucky_gift_click")
    }

    override fun getBroadcastType() = 8

    override fun getLayoutRes() = R.layout.item_region_lucky_gift

    override fun usesSvgaUrl() = false

    /**
     * Logs the self-show event only when a current uid exists and matches the event's userId;
     * events about other users go through with no side effect.
     */
    override fun prepareEvent(event: BelriLorBroadcastEvent) {
        val selfUid = event.userId
        val currentUid = LocalUserRepository.getCurrentUid()
        if (currentUid != null && selfUid == currentUid) {
            Analytics.logEvent("region_ba_show_self_new", "type", "5")
        }
    }

    companion object {
        /**
         * Built once, when the companion is first touched, and shared by every user of it;
         * AppPreferences.instance must already be set then, or the !! throws a
         * NullPointerException.
         */
        @JvmField
        val layoutParams2 = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            setMargins(0, run {
                // 8dp converted to pixels
                val offset = h_2.e(h_2.g(AppUtils.appContext, "context").densityDpi, 160, 8f, 0.5f).toInt()
                // The top margin is the larger of the converted offset and the stored
                // sys_status_top value (default 0). For example, an offset of 24 with a stored 72
                // gives 72, and with nothing stored it gives 24.
                maxOf(offset, (AppPreferences.instance!!.prefs as SharedPreferences).getInt("sys_status_top", 0))
            }, 0, 0)
        }

        private const val TAG = "BelriLorObvaNiaComponent"

        @JvmField
        var instance: BelriLorObvaNiaComponent? = null
    }
}
