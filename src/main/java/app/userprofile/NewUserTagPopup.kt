/*
 * Shows a small badge popup below a tapped view and closes it after three seconds through
 * DismissCallback. The shared isNewUser ref is read at tap time, not at construction. Its value
 * picks both the popup text and the analytics type, so the owner can change the ref after creating
 * this handler.
 */
package app.userprofile

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import analytics.Analytics
import com.telvilia.vgo.R
import databinding.LayoutPersonalBadgeBinding
import app.ui.dispatch3.AnalyticsEvent
import kotlin.jvm.internal.Ref

/**
 * 新用户标签点击气泡：弹出 popup 并 3 秒后自动 dismiss
 */
internal class NewUserTagPopup(private val isNewUser: Ref.BooleanRef, private val mode: Int) :
    Function1<View, Unit> {
    override fun invoke(anchor: View) {
        val inflate = LayoutInflater.from(anchor.context).inflate(R.layout.layout_personal_badge, null)
        val bind = LayoutPersonalBadgeBinding.bind(inflate)
        if (isNewUser.element) {
            bind.tvGotNewBadge.setText(R.string.new_users)
        } else {
            bind.tvGotNewBadge.setText(R.string.title_moment)
        }
        val news = PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        news.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        // With a transparent background set and outside touches enabled, a tap outside the popup
        // can close it before the timer runs out.
        news.setOutsideTouchable(true)
        news.setFocusable(true)
        val popupWidth = anchor.resources.getDimensionPixelSize(R.dimen.dp_80)
        // The x offset shifts the popup left of the anchor's center by the dp_80 size. For
        // example, a 200 px anchor with a 240 px dimension gives 100 − 240 = −140.
        news.showAsDropDown(anchor, anchor.width / 2 - popupWidth, 0);
        // mode 0 用 0，其它 mode 一律用 1
        inflate.postDelayed(DismissCallback(news, if (mode == 0) 0 else 1), 3000)
        val eventCountry = AnalyticsEvent("new_user_tag_click", 7)
        // The type is "1" for a new user and "0" otherwise, matching the text chosen above.
        eventCountry.putString("type", if (isNewUser.element) "1" else "0")
        fun logEvent(event: AnalyticsEvent) {
            Analytics.logEvent(event)
        }

        logEvent(eventCountry)
    }
}
