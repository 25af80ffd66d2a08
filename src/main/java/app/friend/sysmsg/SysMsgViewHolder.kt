/*
 * Base holder for both system-message row layouts. It finds the selection checkbox and time text
 * that both layouts share, and subclasses implement bind to fill a row and unbind to reset it
 * before reuse.
 */
package app.friend.sysmsg

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import com.telvilia.vgo.R

abstract class SysMsgViewHolder (view: View) : RecyclerView.ViewHolder(view) {
    val selectCheckBox: CheckBox
    val messageText: TextView
    init {
        // 选择框
        selectCheckBox = view.findViewById<CheckBox>(R.id.cbSelect)!!

        // 消息
        messageText = view.findViewById<TextView>(R.id.tvMessage)!!
    }

    abstract fun bind(data : AddFriendSysMsg)

    abstract fun unbind()
}
