package app.adapter

import android.view.View
import app.friend.sysmsg.SysMsgViewHolder
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg

/**
 * In edit mode a tap on a system message row toggles it in the adapter's selection and its
 * checkbox; kind names the row holder (12 expanded, 13 simple) and both toggle the same way.
 */
class SelectItemClick(
    private val holder: SysMsgViewHolder,
    private val adapter: MultiViewAdapter,
    private val msg: AddFriendSysMsg,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val selected = adapter.selectedList
        val checked = if (selected.contains(msg)) {
            selected.remove(msg)
            false
        } else {
            selected.add(msg)
            true
        }
        holder.selectCheckBox.isChecked = checked
    }
}
