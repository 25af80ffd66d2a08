/*
 * Routes item clicks from several list popups through one listener, with the integer kind choosing
 * the branch and deciding how the untyped context and payload are cast. Kind 0 stores a PK
 * duration on PkCreateDialog, kind 1 switches the member sort order, kind 2 shows a fee price,
 * kind 3 passes a gift quantity to a click handler, kind 4 runs admin seat actions, kind 5
 * forwards a contact filter, and any other kind switches the chat message type. Each branch writes
 * into fields of the host objects it receives and then dismisses the popup. A context or payload
 * that does not match kind fails with ClassCastException.
 */
package pk

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.action.GiftPanelClickHandler
import analytics.Analytics
import app.binding2.ActionDispatcher
import app.chatroom.menu.lockSeatAction
import app.chatroom.menu.MenuItem
import app.chatroom.menu.switchSeatStatusAction
import app.flags.ChatRoomMsgFragmentHolder
import app.game.multiuser.MultipleUserGameFragment
import app.gift.countselector.GiftQuantitySelectorAdapter
import app.menu.FilterMenuItem
import app.menu2.MenuItemTypeHolder
import app.chat3.MenuType
import app.roommember.model.SortOption
import app.ui.binding.ChatRoomMsgBinding
import app.action.GiftQuantityPopupState as ItemFeePriceBinding
import app.ui.dispatch3.AnalyticsEvent
import chatroom.invite.RoomInviteUserToSeatFragment
import chatroom.member.MultiTypeListAdapter
import chatroom.member.RoomMemberFragment
import com.telvilia.chatroom.repository.game.proto.FeePrice
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.module.room.component.msg.ChatRoomMsgFragment
import com.telvilia.selmeria.module.room.component.seats.menu.PopMenuAdminClickSeat
import com.telvilia.vgo.module.contact.menu.PopMenuContactFilter
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timepopup.PkTimeItem
import timepopup.TimeAdapter

/**
 * context and payload have no fixed meaning; for example, PkDialogCallbacks passes (TimeAdapter,
 * 0, PkCreateDialog).
 */
class FeeOptionAdapter(
    private val context: Any,
    private val kind: Int,
    private val payload: Any,
) : AdapterView.OnItemClickListener {
    /**
     * position indexes the list the popup was built from; parent, view and id are not read.
     */
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // Values outside 0 to 5 all fall through to the message-type branch.
        when (kind) {
            0 -> {
                val adapter = context as TimeAdapter
                val item = adapter.getItem(position)
                // payload is the dialog that opened this popup, so the choice can be written back
                // to it.
                val dialog = payload as PkCreateDialog
                // A non-PkTimeItem entry leaves the request unchanged, but the popup is still
                // dismissed.
                if (item is PkTimeItem) {
                    // The view model belongs to the host activity, so the choice outlives the
                    // dialog's view. onViewCreated restores it, and the start click sends its
                    // minutes to preparePk.
                    dialog.viewModel.request = item
                    val binding = dialog.binding
                    // binding is null after onDestroyView, so the label update is skipped then.
                    if (binding != null) {
                        (binding.third as TextView).text = item.minutes.toString()
                    }
                }
                dialog.popup?.dismiss()
            }
            1 -> {
                val fragment = context as RoomMemberFragment
                val viewModel = fragment.memberViewModel
                // payload is a list of pairs, and the first element of the pair at position is the
                // SortOption.
                val orderBy = ((payload as List<*>)[position] as Pair<*, *>).first as SortOption
                // postValue delivers the new order to observers on the main thread.
                viewModel.sortTypeMutable.postValue(orderBy)
                AnalyticsEvent("room_member_order_by_switch", 7).apply {
                    // The reported type is "1" when the option's type byte is 2 and "2" for any
                    // other byte.
                    putString("type", if (orderBy.type == 2.toByte()) "1" else "2")
                    report()
                }
                viewModel.loadMembers(orderBy)
                fragment.popupMenu?.dismiss()
                // Clearing the field after dismiss keeps a stale popup from being dismissed again.
                fragment.popupMenu = null
            }
            2 -> {
                val adapter = context as MultiTypeListAdapter
                val item2 = (adapter.items as List<*>)[position]
                val host = payload as MultipleUserGameFragment
                // Entries that are not FeePrice are ignored, though the popup still closes.
                if (item2 is FeePrice) {
                    host.showFeePrice(item2)
                }
                host.feePopup?.dismiss()
            }
            3 -> {
                val binding = context as ItemFeePriceBinding
                val send = binding.clickHandler as GiftPanelClickHandler
                // The quantity at position is unboxed as Int and handed to the gift click handler.
                val num = (payload as GiftQuantitySelectorAdapter).quantities[position] as Int
                send.invoke(num)
                (binding.popup as QMUIPopup?)?.dismiss()
            }
            4 -> {
                val menu = context as PopMenuAdminClickSeat
                // The MenuItem tag picks the seat action; an unmatched tag only dismisses the
                // popup.
                val tag = ((menu.items as ArrayList<*>)[position] as MenuItem).tag
                val seat = menu.seatInfo as RoomSeatInfo
                when (tag) {
                    "upSeat" -> {
                        (menu.listener as PopMenuAdminClickSeat.ItemClickListener?)?.onSeatItemClick(seat)
                    }
                    "cancelBlockSeatVoice" -> {
                        // Lock changes run on Dispatchers.IO, while open and close use
                        // GlobalScope's default dispatcher.
                        GlobalScope.launch(Dispatchers.IO) { lockSeatAction(seat, false) }
                    }
                    "openSeat" -> {
                        GlobalScope.launch { switchSeatStatusAction(seat, 0) }
                    }
                    "closeSeat" -> {
                        GlobalScope.launch { switchSeatStatusAction(seat, 10) }
                        // The event is logged as soon as the coroutine is launched, before the
                        // seat change finishes.
                        Analytics.logEvent("r_close_seat")
                    }
                    "blockSeatVoice" -> {
                        GlobalScope.launch(Dispatchers.IO) { lockSeatAction(seat, true) }
                        Analytics.logEvent("r_mute_seat")
                    }
                    "inviteUserToSeat" -> {
                        val fm = (menu.activity as FragmentActivity).supportFragmentManager
                        val seatIndex = seat.seatIndex
                        // Showing a DialogFragment after the manager has saved its state throws,
                        // so the invite is silently skipped in that case.
                        if (!fm.isStateSaved) {
                            val inviteDialog = RoomInviteUserToSeatFragment()
                            val bundle = Bundle()
                            bundle.putInt("seat_index", seatIndex)
                            inviteDialog.arguments = bundle
                            inviteDialog.show(fm, null)
                        }
                    }
                }
                // The popup showing this menu, captured by reference.
                ((payload as Ref.ObjectRef<*>).element as QMUIPopup?)?.dismiss()
            }
            5 -> {
                val holder = context as ActionDispatcher
                // For kind 5, holder.data is the listener and holder.extra is the item list; with
                // no listener the choice is dropped.
                val listener = holder.data as PopMenuContactFilter.ItemClickListener?
                if (listener != null) {
                    val items = holder.extra as ArrayList<*>
                    listener.onFilterSelected(
                        (items[position] as FilterMenuItem).value,
                        (items[position] as FilterMenuItem).title
                    )
                }
                ((payload as Ref.ObjectRef<*>).element as QMUIPopup?)?.dismiss()
            }
            else -> {
                val holder = context as ActionDispatcher
                // For the default kind, extra holds the message fragment holder and data holds the
                // menu entries.
                val msgHolder = holder.extra as ChatRoomMsgFragmentHolder?
                if (msgHolder != null) {
                    val type = ((holder.data as ArrayList<*>)[position] as MenuItemTypeHolder).type
                    val chatFragment = msgHolder.fragment as ChatRoomMsgFragment
                    val msgBinding = chatFragment.binding as ChatRoomMsgBinding?
                    if (msgBinding != null) {
                        val list = msgBinding.recyclerView
                        // Remember the item at the centre of the list for the current message type.
                        val child = list.findChildViewUnder(
                            list.width.toFloat() / 2f,
                            list.height.toFloat() / 2f
                        )
                        if (child != null) {
                            // Saved under the old type's key before selectMsgType runs, with ALL
                            // as the fallback key. For example, if the centre child sits at
                            // adapter position 42 under ALL, then positionByType[ALL.key] becomes
                            // 42.
                            chatFragment.positionByType.put(chatFragment.msgTypeSetting.typeKey ?: MenuType.ALL.key, list.getChildAdapterPosition(child))
                        }
                    }
                    // Switching only after saving ensures the recorded position belongs to the
                    // type being left.
                    chatFragment.selectMsgType(type)
                }
                ((payload as Ref.ObjectRef<*>).element as QMUIPopup?)?.dismiss()
            }
        }
    }
}
