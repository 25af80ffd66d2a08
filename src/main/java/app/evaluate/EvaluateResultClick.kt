/*
 * A shared click callback that uses kind to choose how to cast target and value and what to do
 * with position. Kind 0 serves the "tell us" view of EvaluateResultDialog. The other kinds update
 * adapters, settings screens or a chat room fragment. Kind 3 returns true and every other kind
 * returns Unit.
 */
package app.evaluate

import app.adapter.MultiViewAdapter
import app.adapter.SwitchedFunction2
import analytics.Analytics
import android.view.View
import report.ReportInRoomBehaviorHelper
import app.cache.key.CoroutineMutex
import com.telvilia.appbase.repository.medal.proto.MedalSlot
import com.telvilia.appbase.repository.medal.proto.SlotMedal
import com.telvilia.chatroom.repository.emotion.proto.EmotionDto
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.setting.RoomAdminSettingActivity
import com.telvilia.selmeria.module.setting.RoomSettingActivity
import com.telvilia.vgo.module.medal.slot.MedalSlotAdapterMedalSlotListener
import com.telvilia.vgo.module.medal.slot.UsableMedalAdapterClickListener
import app.config.UrlConfig
import app.dispatch.AcceptPkFunction
import dispatch.CaptchaCallback2
import app.chatroom2.ForegroundStopper
import app.ralnomex.IconLinkData
import app.prop.store.MultiTypeAdapter as IconLinkAdapter
import app.alphabet.MultiTypeAdapter
import app.syvidor.edit.EditSyviDorFragment
import app.syvidor.edit.SyviDorListHandler
import report.RoomBehaviorType
import roomstate.RoomState
import app.listeners.RoomDialogs as RoomWebHelper
import selection.SelectionAdapter
import usertier.UserTier
import app.ui.dispatch3.AnalyticsEvent
import app.webcache.WebBrowseLauncher
import app.chatroom.setting.setLuckyNumberDigits

class EvaluateResultClick(val target: Any, val position: Int, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when(kind){
            // Kind 0 expects value to be the clicked View. Here position is the result type, so
            // the logged type is one higher; for example, type 0 logs "1".
            0->{
                WebBrowseLauncher.open(
                    12,
                    (value as View).context,
                    UrlConfig.baseUrlWithLogSwitch + "?code=1"
                )
                (target as EvaluateResultDialog).dismiss()
                Analytics.logEvent(AnalyticsEvent("app_evaluate_tell_us", 7).apply {
                    putString("type",(position+1).toString())
                })
                Unit
            }
            // Kind 1 does nothing when the adapter has no callback in secondaryData. Otherwise it
            // passes the row at position on as an EmotionDto.
            1->{
                val adapter = target as MultiTypeAdapter
                val callback = adapter.secondaryData as CaptchaCallback2?
                if (callback != null) {
                    callback.onEmotionSelected((adapter.data as List<*>)[position] as EmotionDto)
                }
                Unit
            }
            2->{
                // Kind 2 stores the selection, redraws every row so the old highlight clears, and
                // then reports position to the callback, if one is set.
                val adapter = target as SelectionAdapter
                adapter.selected = position
                adapter.notifyDataSetChanged()
                (adapter.callback as AcceptPkFunction?)?.invoke(position)
                Unit
            }
            // Kind 3 expects value to be the edited string. It replaces the item at position,
            // redraws only that row and hands the whole updated list to the callback.
            3->{
                val newMsg = value as String
                val adapter = (target as EditSyviDorFragment).syviDorAdapter
                val itemList = adapter.items as ArrayList<String>
                itemList[position] = newMsg
                adapter.notifyItemChanged(position)
                (adapter.callback as SyviDorListHandler?)?.invoke(itemList)
                true
            }
            // Kind 4 puts the tapped medal into the slot chosen in the dialog. The dialog is
            // dismissed whenever a click listener is present, even if it has no slot listener. The
            // !! throws if no slot index is selected.
            4->{
                val adapter = target as MultiTypeAdapter
                val clickListener = adapter.secondaryData as UsableMedalAdapterClickListener?
                if (clickListener != null) {
                    val medal = (adapter.data as ArrayList<*>)[position] as SlotMedal
                    val dialog = clickListener.dialog
                    val slotListener = dialog.listener
                    if (slotListener != null) {
                        val targetPosition = dialog.selectedIndex!!
                        val slotAdapter = slotListener.dialogPresenter.slotAdapter as MultiViewAdapter
                        val slots = slotAdapter.items as ArrayList<MedalSlot>
                        // If the target slot already holds a medal, every entry in the source list
                        // with the same medalId is made usable again. This must happen before the
                        // slot is overwritten, because it reads the old medal.
                        if (slots[targetPosition].simpleMedal != null) {
                            val list = slotAdapter.source as List<SlotMedal>?
                            list?.forEach { item ->
                                if (item.medalId == slots[targetPosition].simpleMedal!!.medalId) {
                                    item.usable = true
                                }
                            }
                        }
                        // The new medal is marked unusable, so one medal cannot fill two slots.
                        slots[targetPosition].simpleMedal = medal
                        medal.usable = false
                        slotAdapter.refreshHeaderState()
                        slotAdapter.notifyDataSetChanged()
                        (slotAdapter.listener as MedalSlotAdapterMedalSlotListener?)?.onSlotChanged(slotAdapter.medalSlotIds())
                    }
                    dialog.dismiss()
                }
                Unit
            }
            5->{
                // Kind 5 passes the tapped IconLinkData and its position to the adapter's state
                // callback, if one is set.
                val adapter = target as IconLinkAdapter
                val item = (adapter.items as ArrayList<*>)[position] as IconLinkData
                (adapter.state as SwitchedFunction2?)?.invoke(item, position)
                Unit
            }
            6->{
                // Kind 6 expects value to be the chosen digit count and logs position as the event
                // code. Nothing happens while the activity is finishing. The event is logged even
                // when no room ID is available, in which case the setting is not sent.
                val digits = value as Int
                val activity = target as RoomAdminSettingActivity
                if (!activity.isFinishing) {
                    AnalyticsEvent("r_admin_set_lucky_number_digits", 7).apply {
                        putInt(position, "code")
                    }.report()
                    val roomId = RoomState.roomStore.roomState.roomId
                    if (roomId != null) {
                        activity.viewModel.setLuckyNumberDigits(digits, roomId, CoroutineMutex(19))
                    }
                }
                Unit
            }
            7->{
                // Kind 7 logs the same event name as kind 6 but needs no room ID from RoomState.
                val digits = value as Int
                val activity = target as RoomSettingActivity
                if (!activity.isFinishing) {
                    AnalyticsEvent("r_admin_set_lucky_number_digits", 7).apply {
                        putInt(position, "code")
                    }.report()
                    activity.viewModel.setLuckyNumberDigits(digits, ForegroundStopper(19))
                }
                Unit
            }
            else->{
                // Any other kind expects value to be a URL and does nothing when the fragment has
                // no room ID. The behaviour report runs only for users whose mark matches
                // BlackUser. It sets status 1 on the OpenCoinGame value itself before reporting it
                // with position.
                val url = value as String
                val fragment = target as ChatRoomFragment
                val roomId = fragment.roomId
                if (roomId != null) {
                    RoomWebHelper.openRoomWebDialog(roomId, fragment, url)
                    if (UserTier.BlackUser.matches(RoomState.roomStore.roomState.userMark)) {
                        val type = RoomBehaviorType.OpenCoinGame
                        type.status = 1
                        ReportInRoomBehaviorHelper.report(type, position)
                    }
                }
                Unit
            }
        }
    }
}
