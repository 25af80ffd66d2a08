/*
 * Carries out one of the message-notice screen's actions, picked by the type given at
 * construction: 0 goes back, 1 toggles selection mode, 2 selects or clears all, 3 asks to confirm
 * deletion, and any other value replaces the list with the observed messages. Each branch edits
 * the fragment's adapter state (showHeader, checkedMsgs, items) and then calls
 * notifyDataSetChanged so the rows re-read that state.
 */
package apply.notice

import android.content.Context
import android.view.View
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.vgo.R
import com.telvilia.vgo.module.apply.ApplySysMsgAdapter
import app.ui2.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Click actions of the fragment chosen by type; the last one observes the message list.
class ApplySysMsgActionListener(
    private val fragment: ApplySysMsgFragment,
    private val type: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val adapter = fragment.adapter
        when (type) {
            0 -> fragment.handleBackPress()
            1 -> {
                // Leaving selection mode drops every checked message, so stale checks do not
                // reappear when it is next turned on.
                val b = !adapter.showHeader
                adapter.showHeader = b
                if (!b) {
                    adapter.checkedMsgs.clear()
                }
                adapter.notifyDataSetChanged()
                fragment.updateSelectionMode(b)
            }

            2 -> {
                // The select-all checkbox state decides the branch; a null binding counts as
                // unchecked and clears the selection.
                if (fragment.binding?.cbSelectAll?.isChecked == true) {
                    val checked = adapter.checkedMsgs
                    // Because checkedMsgs is a set, adding every item again leaves
                    // duplicates out.
                    checked.addAll(adapter.items)
                    // onSwitchOn is skipped when there are no items.
                    if (checked.isNotEmpty()) {
                        (adapter.source as ApplySysMsgAdapter.OnItemClickListener?)?.onSwitchOn()
                    }
                    adapter.notifyDataSetChanged()
                    // The action label shows the clear text while everything is selected and goes
                    // back to the select text otherwise.
                    fragment.binding?.tvAction?.setText(R.string.apply_msg_notice_action_clear)
                } else {
                    adapter.checkedMsgs.clear()
                    (adapter.source as ApplySysMsgAdapter.OnItemClickListener?)?.onSwitchOff()
                    adapter.notifyDataSetChanged()
                    fragment.binding?.tvAction?.setText(R.string.apply_msg_notice_action_select)
                }
            }

            3 -> {
                val context: Context = fragment.requireContext()
                val message = context.resources.getString(R.string.apply_msg_notice_tips_clear)
                // The dialog is given ApplySysMsgBackAction with type 1, which deletes the checked
                // messages when it runs.
                DialogHelper.showMessageDialog(context, message, ApplySysMsgBackAction(fragment, 1), true, null)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<ApplySysMsg>?
                fragment.binding?.emptyView?.visibility =
                    if (list.isNullOrEmpty()) View.VISIBLE else View.GONE

                val data = list ?: emptyList<ApplySysMsg>()
                adapter.items.clear()
                adapter.items.addAll(data)
                adapter.notifyDataSetChanged()

                if (!list.isNullOrEmpty()) {
                    val viewModel = fragment.viewModel
                    // Only the first message's timestamp is passed on, so with messages stamped
                    // 300, 200, 100 in that order, loadSince receives 300.
                    val timestamp = list[0].timestamp
                    // The load runs on the IO dispatcher in GlobalScope, so it is not tied to the
                    // fragment's lifecycle.
                    GlobalScope.launch(Dispatchers.IO) {
                        viewModel.loadSince(timestamp)
                    }
                }
            }
        }
    }
}
