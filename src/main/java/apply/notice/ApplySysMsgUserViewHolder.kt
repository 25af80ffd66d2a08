/*
 * Adds the sender's avatar, nickname and gender icon to a message row, after the base holder has
 * bound the time and checkbox. recycle runs the base clean-up and then empties these three views.
 */
package apply.notice

import app.adapter.MultiViewAdapter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import handlers.HolderClickHandler
import app.view.ViewUtils

open class ApplySysMsgUserViewHolder(adapter: MultiViewAdapter, itemView: View) :
    ApplySysMsgViewHolder(adapter, itemView) {

    val avatar: VAvatar = itemView.findViewById(R.id.apply_msg_notice_user_avatar)!!
    val tvNickName: TextView = itemView.findViewById(R.id.apply_msg_notice_user_nickname)!!
    val ivGender: ImageView =
        itemView.findViewById(R.id.apply_msg_notice_user_gender_icon)!!

    override fun bind(msg: ApplySysMsg) {
        super.bind(msg)
        VImageView.loadImage(avatar, msg.faceImage)
        // The avatar click goes to HolderClickHandler with this holder, code 4 and the message.
        ViewUtils.setOnSafeClickListener(avatar, HolderClickHandler(this, 4, msg))
        tvNickName.text = msg.nickName
        // Only gender 1 and 2 set an icon; for any other value the icon stays empty because
        // recycle cleared it.
        when (msg.gender) {
            1 -> ivGender.setImageResource(R.drawable.ic_gender_male)
            2 -> ivGender.setImageResource(R.drawable.ic_gender_female)
        }
    }

    override fun recycle() {
        super.recycle()
        avatar.setImageURI(null as String?)
        tvNickName.text = null
        ivGender.setImageDrawable(null)
    }

}
