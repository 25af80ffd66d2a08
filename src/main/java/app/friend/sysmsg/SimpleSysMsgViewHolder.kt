/*
 * Renders a friend-request system message in the compact row layout: avatar, nickname, gender icon
 * and time, plus the selection checkbox when the adapter is in edit mode. bind fills these from an
 * AddFriendSysMsg, and unbind clears them so a recycled holder starts clean. Unlike the expanded
 * row, it has no accept/decline buttons or comment lines.
 */
package app.friend.sysmsg

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapter.MultiViewAdapter
import app.adapter.SelectItemClick
import app.security.DateFormatter
import app.room.seat2.ViewActionHandler
import app.view.ViewUtils
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import java.util.Date

class SimpleSysMsgViewHolder(
    val adapter: MultiViewAdapter,
    view: View
): SysMsgViewHolder(view) {
    /**
     * Looked up by id with !!, so the layout must contain all three views or construction throws.
     */
    val avatarView: VAvatar = view.findViewById(R.id.a_avatar)!!
    val nameText: TextView = view.findViewById(R.id.a_nickname)!!
    val genderView: ImageView = view.findViewById(R.id.iv_gender)!!

    override fun bind(data: AddFriendSysMsg) {
        avatarView.setImageUrl(data.userAFaceImage)
        nameText.text = data.userANickname
        ViewUtils.setOnSafeClickListener(
            avatarView,
            ViewActionHandler(5, data)
        )

        // Converts seconds to the milliseconds Date expects.
        val timeString = DateFormatter.format(Date(data.timestamp * 1000L))
        messageText.text = timeString

        genderView.apply {
            visibility = View.VISIBLE
            when (data.userAGender) {
                2 -> this.setImageResource(R.drawable.ic_sex_women)
                1 -> this.setImageResource(R.drawable.ic_sex_man)
                else -> visibility = View.GONE
            }
        }

        //多选模式
        adapter.apply {
            // Outside edit mode the checkbox keeps the hidden state unbind gave it, and the row
            // gets no selection click.
            if (isEditMode) {
                selectCheckBox.apply {
                    visibility = View.VISIBLE
                    isChecked = selectedList.contains(data)
                }
                ViewUtils.setOnSafeClickListener(itemView, SelectItemClick(this@SimpleSysMsgViewHolder, this, data, 13))
            }
        }
    }

    /**
     * Resets only what bind changes, so bind can assume a hidden checkbox and no item click.
     */
    override fun unbind() {
        avatarView.setImageURI(null as String?)
        nameText.text = null
        messageText.text = null
        genderView.visibility = View.GONE
        selectCheckBox.apply {
            visibility = View.GONE
            isChecked = false
        }
        itemView.setOnClickListener(null)
    }
}
