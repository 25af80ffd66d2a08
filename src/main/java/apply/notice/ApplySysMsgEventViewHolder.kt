/*
 * Binds an application event message row. On top of the user row, it shows the optional content
 * text, a description formatted with the sender's shortId, an icon, and the accept and reject
 * buttons chosen by eventType. Only eventType 1 makes the buttons clickable; 2, 4 and 5 turn one
 * button into a status label. recycle hides both buttons and clears their texts and listeners, and
 * bind relies on that because it never hides a button itself.
 */
package apply.notice

import app.adapter.MultiViewAdapter
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView
import text.StringFormatter
import app.view.ViewUtils

class ApplySysMsgEventViewHolder(
    val adapter2: MultiViewAdapter,
    itemView: View,
) : ApplySysMsgUserViewHolder(adapter2, itemView) {

    val tvDesc: TextView = itemView.findViewById(R.id.apply_msg_notice_desc)!!

    val ivIcon: VImageView = itemView.findViewById(R.id.apply_msg_notice_icon)!!
    val tvContent: TextView = itemView.findViewById(R.id.apply_msg_notice_content)!!

    val btnAccept: TextView = itemView.findViewById(R.id.apply_msg_notice_btn_accept)!!
    val btnReject: TextView = itemView.findViewById(R.id.apply_msg_notice_btn_reject)!!

    override fun bind(msg: ApplySysMsg) {
        super.bind(msg)
        val content = msg.content
        // Null or empty content hides the content line instead of leaving a blank gap.
        if (!content.isNullOrEmpty()) {
            tvContent.visibility = View.VISIBLE
            tvContent.text = msg.content
        } else {
            tvContent.visibility = View.GONE
        }
        val desc = StringFormatter.format(
            itemView.context.getString(R.string.apply_msg_notice_user_tips),
            msg.shortId
        )
        tvDesc.text = desc
        ivIcon.setImageURI(msg.iconUrl)
        // An eventType other than 1, 2, 4 or 5 shows no button, as long as the row was recycled
        // before this bind.
        when (msg.eventType) {
            1 -> {
                btnAccept.setText(R.string.apply_msg_notice_accept)
                btnAccept.setBackgroundResource(R.drawable.bg_apply_msg_btn_accept)
                btnAccept.visibility = View.VISIBLE
                // Each bind attaches fresh listeners that hold this msg, so a reused row never
                // acts on the earlier message; 0 means accept and 1 means reject.
                ViewUtils.setOnSafeClickListener(btnAccept, ApplySysMsgClickListener(adapter2, msg, 0))

                btnReject.setText(R.string.apply_msg_notice_reject)
                btnReject.visibility = View.VISIBLE
                // recycle does not reset the text color, so every branch that shows btnReject sets
                // its color.
                btnReject.setTextColor(Color.parseColor("#C1C1C1"))
                btnReject.setBackgroundResource(R.drawable.bg_apply_msg_notice_btn_reject)
                ViewUtils.setOnSafeClickListener(btnReject, ApplySysMsgClickListener(adapter2, msg, 1))
            }

            2 -> {
                btnReject.visibility = View.VISIBLE
                // Only the reject button is shown here, as a status label with no click listener.
                btnReject.setText(R.string.apply_msg_notice_rejected)
                btnReject.setTextColor(Color.WHITE)
                btnReject.setBackgroundResource(R.drawable.bg_apply_msg_btn_accepted)
            }
            4 -> {
                btnAccept.visibility = View.VISIBLE
                btnAccept.setText(R.string.apply_msg_notice_accepted)
                btnAccept.setBackgroundResource(R.drawable.bg_apply_msg_btn_accepted)
            }
            5 -> {
                btnReject.visibility = View.VISIBLE
                btnReject.setText(R.string.apply_msg_notice_expired)
                btnReject.setTextColor(Color.WHITE)
                btnReject.setBackgroundResource(R.drawable.bg_apply_msg_btn_accepted)
            }
        }
    }

    override fun recycle() {
        super.recycle()
        tvDesc.text = null
        ivIcon.setImageURI(null as String?)
        tvContent.text = null

        btnAccept.setOnClickListener(null)
        btnReject.setOnClickListener(null)

        btnAccept.visibility = View.GONE
        btnReject.visibility = View.GONE

        btnAccept.text = null
        btnReject.text = null
    }
}
