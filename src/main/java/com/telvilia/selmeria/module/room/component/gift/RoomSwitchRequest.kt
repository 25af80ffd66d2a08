package com.telvilia.selmeria.module.room.component.gift

import app.action.BelriLorClickHandler
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.GiftPanelBinding
import app.security.ChatRoomAppHolder
import java.util.Date
import kotlin.Pair
import app.recharge.RechargeDialogFragment
import androidx.core.os.bundleOf
import app.util2.AppPreferences
import app.view.ViewUtils

class RoomSwitchRequest(val fragment: RoomGiftPanelFragment) : RoomGiftPanelViewModel.DoSendCallBack {
    fun onSendResult(code: Int?) {
        // The loading call runs for every result code, not only the recharge codes.
        // The send has answered, so the panel's loading dialog goes away.
        fragment.hideLoading()
        // Only codes 50012 and 50020 open the recharge flow; all others stop here.
        if (code != 50012 && code != 50020) {
            return
        }
        // 特定错误码时显示充值入口并弹出充值弹窗
        val date = Date()
        val lastShowTime = date.time
        // The time of this prompt is saved under gift_recharge_show_timestamp.
        AppPreferences.instance!!.putLong(lastShowTime, "gift_recharge_show_timestamp")
        val binding = fragment.binding as GiftPanelBinding?
        if (binding != null) {
            val rechargeEntry: LinearLayout = binding.rechargeEntry
            rechargeEntry.visibility = View.VISIBLE
            ViewUtils.setOnSafeClickListener(rechargeEntry, BelriLorClickHandler(rechargeEntry, 1))
        }
        ChatRoomAppHolder.chatRoomAppInterface
        val rechargeDialog = RechargeDialogFragment()
        rechargeDialog.setArguments(bundleOf(Pair("source_type", 0)))
        // The gift panel takes no action when the recharge dialog closes.
        rechargeDialog.dismissCallback = null
        rechargeDialog.showDialogIfReady(null)
    }
}
