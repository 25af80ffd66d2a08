/*
 * Treasure-box broadcast banner for a room, built on BaseObvaNiaWidget. Incoming JSON is parsed
 * into a RoomTreasureBoxEvent, and only event type 2 is passed to onEntityReceived. The other
 * overrides give the base its layout, broadcast type and flags, and add analytics when a banner is
 * prepared or clicked. The companion holds an instance slot and shared top-centre layout
 * parameters.
 */
package treasurebox

import app.util2.AppPreferences
import app.util2.AppUtils
import app.log.LogUtil
import app.animation.BaseObvaNiaWidget
import analytics.Analytics
import app.login.LocalUserRepository
import android.content.SharedPreferences
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxEvent
import com.telvilia.vgo.R

class TreasureBoxObvaNiaComponent : BaseObvaNiaWidget<RoomTreasureBoxEvent>() {

    companion object {
        var instance: TreasureBoxObvaNiaComponent? = null

        /**
         * Built once, when the companion is first touched, so it reads the display density and
         * AppPreferences.instance at that moment; a null preferences instance throws there.
         */
        val layoutParams4: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            // 28dp converted to pixels
            val marginFromTop =
                (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 28f + 0.5f).toInt()
            // The top margin is the larger of 28dp and the stored "sys_status_top" value, which
            // defaults to 0. At densityDpi 480, 480/160*28+0.5 = 84.5 truncates to 84 px, so a
            // stored 72 still gives 84.
            setMargins(
                0,
                maxOf(
                    marginFromTop,
                    (AppPreferences.instance!!.prefs as SharedPreferences).getInt("sys_status_top", 0)
                ),
                0,
                0
            )
        }
    }

    override fun getLayoutRes(): Int =
        R.layout.room_brodcast_treasure_box_win

    override fun getBroadcastType(): Int =
        6


    override fun usesSvgaUrl(): Boolean =
        false

    override fun onRoomIdChanged(msg: String?) {
        if (msg != null) {
            try {
                // A null parse result ends handling silently; only JsonSyntaxException is caught
                // below, so other exceptions propagate.
                val event = Gson().fromJson(msg, RoomTreasureBoxEvent::class.java) ?: return
                if (event.eventType == 2) {
                    onEntityReceived(event)
                    LogUtil.debug("TreasureBoxObvaNiaComponent", "onReceiveMsg event")
                }
            } catch (e: JsonSyntaxException) {
                LogUtil.logError("TreasureBoxObvaNiaComponent", "onReceiveMsg exception:" + e.message)
            }
        }
    }

    override fun onBannerClick(
        isMp4: Int?,
        value: String?,
        statType: String,
        statCode: String
    ) {
        super.onBannerClick(isMp4, value, statType, statCode)

        Analytics.logEvent("region_ba_treasure_box_click")
    }

    override fun prepareEvent(event: RoomTreasureBoxEvent) {
        if (event.openUser?.id == LocalUserRepository.getCurrentUid()) {
            Analytics.logEvent("region_ba_show_self_new", "type", "4")
        }
    }

}
