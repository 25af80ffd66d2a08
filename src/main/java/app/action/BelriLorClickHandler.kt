/*
 * Click listener whose caseIndex picks the action: 0 opens BelriLorRecordActivity and logs a
 * click, and any other value opens the wallet through ChatRoomAppHolder when the layout has a
 * context.
 */
package app.action

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.telvilia.selmeria.module.room.component.belrilor.BelriLorRecordActivity
import app.security.ChatRoomAppHolder
import analytics.Analytics

class BelriLorClickHandler(
    val layout: LinearLayout,
    val caseIndex: Int,
) : (View) -> Unit {
    override fun invoke(it: View) {
        when (caseIndex) {
            0 -> {
                layout.context?.let { c ->
                    c.startActivity(Intent(c, BelriLorRecordActivity::class.java))
                }
                // Logged even when the layout has no context and nothing was opened.
                Analytics.logEvent("lucky_gift_record_click")
            }

            else -> {
                val ctx = layout.context ?: return
                ChatRoomAppHolder.chatRoomAppInterface.openWallet(0, ctx)
            }
        }
    }
}
