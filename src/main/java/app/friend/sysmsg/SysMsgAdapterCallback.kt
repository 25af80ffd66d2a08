/*
 * Dispatches the friend-system-message screen's events to FriendSysMsgFragment. The action is
 * chosen by the actionType fixed at construction: leave the screen, toggle edit mode, select all
 * or none, confirm deletion, or load a new message list passed as the argument.
 */
package app.friend.sysmsg

import android.view.View
import app.ui.bridge.CallbackAdapter
import app.ui2.DialogHelper
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import com.telvilia.vgo.R

class SysMsgAdapterCallback(val fragment: FriendSysMsgFragment, val actionType: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (actionType) {
            0 -> fragment.onExitClicked()
            1 -> {
                val m = fragment.adapter
                // Flips edit mode, then redraws every row, because each holder reads isEditMode in
                // bind.
                m.isEditMode = !m.isEditMode
                // leaving edit mode drops the current selection
                if (!m.isEditMode) {
                    m.selectedList.clear()
                }
                m.notifyDataSetChanged()
                fragment.updateEditMode(m.isEditMode)
            }
            2 -> {
                val binding = fragment.binding
                val m = fragment.adapter
                m.apply {
                    // Reads the select-all checkbox after its click. Checked means select every
                    // message and unchecked means clear the selection, and the label then offers
                    // the opposite action.
                    if (binding?.ivSelectAll?.isChecked == true) {
                        selectedList.addAll(dataList)
                        if (selectedList.isNotEmpty()) {
                            (listener as CallbackAdapter?)?.onAllSelected()
                        }
                        notifyDataSetChanged()
                        fragment.binding?.tvSelectAll?.setText(R.string.room_text_unselected_all)
                    } else {
                        selectedList.clear()
                        (listener as CallbackAdapter?)?.onSelectionCleared()
                        notifyDataSetChanged()
                        fragment.binding?.tvSelectAll?.setText(R.string.room_text_selected_all)
                    }
                }
            }
            3 -> { //删除
                 val c = fragment.requireContext()
                 // Deletion waits for confirmation: the dialog runs SysMsgDialogCallback with type
                 // 1, which deletes the selected messages.
                 DialogHelper.showMessageDialog(c,
                     c.resources.getString(R.string.room_msg_delete), SysMsgDialogCallback(fragment, 1),
                     true, null
                 )

            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val sysMsgs = o as List<AddFriendSysMsg>
                fragment.adapter.setSysMsgList(sysMsgs)
                if (sysMsgs.isNotEmpty()) {
                    fragment.binding?.emptyView?.visibility = View.GONE
                    // The first message's timestamp is passed on as the read time. An empty list
                    // updates no read time and shows the empty view instead.
                    fragment.viewModel.updateReadTime(sysMsgs[0].timestamp)
                } else {
                    fragment.binding?.emptyView?.visibility = View.VISIBLE
                }
            }
        }
    }
}
