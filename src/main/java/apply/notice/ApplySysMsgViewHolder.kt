/*
 * Base holder for message rows: bind shows the time and, only in selection mode, the checkbox and
 * a row click handler; recycle undoes both. Subclasses call super.bind and super.recycle first and
 * then handle their own views.
 */
package apply.notice

import app.adapter.MultiViewAdapter
import app.adapter.UiActionHandler
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.vgo.R
import app.security.DateFormatter
import app.view.ViewUtils
import java.util.Date

abstract class ApplySysMsgViewHolder(
    val adapter: MultiViewAdapter,
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    val tvTime: TextView = itemView.findViewById(R.id.apply_msg_notice_time)!!
    val checkBox: CheckBox = itemView.findViewById(R.id.apply_msg_notice_checkbox)!!

    open fun bind(msg: ApplySysMsg) {
        // timestamp is in seconds and Date takes milliseconds, so 1,700,000,000 becomes
        // 1,700,000,000,000 before formatting.
        val time = DateFormatter.format(Date(msg.timestamp * 1000))
        tvTime.text = time
        // Outside selection mode nothing is set here, so the checkbox stays hidden and the row
        // unclickable only because recycle reset them.
        if (adapter.showHeader) {
            with(checkBox) {
                visibility = View.VISIBLE
                // The check mark mirrors membership in the adapter's checkedMsgs, so it stays
                // correct when rows are rebound.
                isChecked = adapter.checkedMsgs.contains(msg)
            }

            ViewUtils.setOnSafeClickListener(itemView, UiActionHandler(this, adapter, msg, 28))
        }
    }

    open fun recycle() {
        tvTime.text = null
        itemView.setOnClickListener(null)
        with(checkBox) {
            isChecked = false
            visibility = View.GONE
        }
    }
}
