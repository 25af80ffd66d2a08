/*
 * Renders one friend-request system message in the expanded row layout. The row shows the
 * requester's name, avatar and gender icon, the request comment with one extra line per
 * newline-separated recent comment, the accept/decline buttons in their current state, the time,
 * and a checkbox in edit mode. bind fills the row from an AddFriendSysMsg and wires click handlers
 * that report back through the shared MultiViewAdapter. unbind resets the views bind touches. bind
 * only appends comment rows and never clears them, so unbind must run before the holder is bound
 * again.
 */
package app.friend.sysmsg

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding2.ItemSysMsgExpandedBinding
import androidx.constraintlayout.widget.ConstraintLayout
import app.action.AvatarClickAction
import app.adapter.MultiViewAdapter
import app.adapter.SelectItemClick
import app.util2.AppUtils
import app.security.DateFormatter
import app.view.ViewUtils
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import java.util.Date

/**
 * The binding's root must be a ConstraintLayout, or the cast throws when the holder is
 * constructed.
 */
class ExpandedSysMsgViewHolder(
    val adapter: MultiViewAdapter,
    binding: ItemSysMsgExpandedBinding,
): SysMsgViewHolder(binding.root as ConstraintLayout) {
    companion object {
        /**
         * Builds one full-width, single-line comment row that ends in an ellipsis when the text is
         * too long. Each call returns a new view, so bind can stack several rows in llComments.
         */
        fun createCommentView(context: Context): TextView {
            return TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
                maxLines = 1
                setTextColor(context.resources.getColor(R.color.color_f5f5f5))
                textSize = 12f
            }
        }
    }

    val ivAvatar: VAvatar = binding.ivAvatar as VAvatar
    val tvName: TextView = binding.tvName as TextView
    val tvAccept: TextView = binding.tvAccept as TextView
    val tvDecline: TextView = binding.tvDecline as TextView
    val ivGender: ImageView = binding.ivGender as ImageView
    val llComments: LinearLayout = binding.llComments as LinearLayout

    /**
     * Assumes the holder is freshly created or has just been through unbind. Comment rows are only
     * added here, and button, checkbox and gender visibilities are only switched for the cases
     * below, so everything else keeps unbind's defaults.
     */
    override fun bind(data: AddFriendSysMsg) {
        tvName.text = data.userANickname
        llComments.apply {
            // The main comment always gets a row, even when userAComment is empty.
            addView(
                llComments.context.run {
                    createCommentView(this).also {
                        it.text = data.userAComment
                    }
                }
            )
            if (!data.userACommentRecently.isNullOrBlank()) {
                // Each line of the recent-comment text becomes its own row, so "hi\nthanks" adds
                // two rows under the main one. Empty lines between newlines still add empty rows.
                data.userACommentRecently!!.split("\n").forEach { text ->
                    llComments.context.run {
                        val comment = createCommentView(this)
                        val lp = comment.layoutParams
                        // createCommentView always sets LinearLayout.LayoutParams, which extend
                        // MarginLayoutParams, so this branch runs for every extra row.
                        if (lp is ViewGroup.MarginLayoutParams) {
                            // 10dp converted to pixels with the application's display density
                            val densityDpi = AppUtils.appContext.resources.displayMetrics.densityDpi
                            // Adding 0.5 before truncating rounds to the nearest pixel. At 480 dpi
                            // this is 480/160*10+0.5 = 30.5, giving 30. At 420 dpi it is
                            // 26.25+0.5, giving 26.
                            val topMargin = (densityDpi / 160f * 10f + 0.5f).toInt()
                            lp.setMargins(lp.leftMargin, topMargin, lp.rightMargin, lp.bottomMargin)
                        }
                        comment.text = text
                        addView(comment)
                    }
                }
            }
        }
        ivAvatar.apply {
            setImageUrl(data.userAFaceImage)
            ViewUtils.setOnSafeClickListener(this, AvatarClickAction(this@ExpandedSysMsgViewHolder, 12, data))
        }

        ivGender.apply {
            // Made visible first and hidden again for any gender other than 2 or 1, so a recycled
            // row never keeps the previous icon state.
            visibility = View.VISIBLE
            when (data.userAGender) {
                2 -> {
                    setImageResource(R.drawable.ic_sex_women)
                }
                1 -> {
                    setImageResource(R.drawable.ic_sex_man)
                }
                else -> {
                    visibility = View.GONE
                }
            }
        }

        // changeType 0 means pending and gets both buttons with click handlers. Types 1 and 2 show
        // only the resolved button with the off background. Any other value touches neither button
        // and leaves what unbind restored.
        when(data.changeType) {
            0 -> { //同意，拒绝
                // Handler kind 0 accepts the request and 1 declines it; the handler then redraws
                // the whole list.
                ViewUtils.setOnSafeClickListener(
                    tvAccept,
                    SysMsgButtonClick(adapter, data, 0)
                )
                ViewUtils.setOnSafeClickListener(
                    tvDecline,
                    SysMsgButtonClick(adapter, data, 1)
                )
                tvAccept.setText(R.string.jj_agree)
                tvAccept.setBackgroundResource(R.drawable.friend_add_msg_btn_bg)
                tvDecline.apply {
                    setText(R.string.jj_disagree)
                    setTextColor(Color.parseColor("#C1C1C1"))
                    setBackgroundResource(2131231549)
                }
            }
            1 -> { //已同意
                tvAccept.setText(R.string.jj_agreed)
                tvAccept.setBackgroundResource(R.drawable.friend_add_msg_btn_bg_off)
                tvDecline.visibility = View.GONE
            }
            2 -> { //已拒绝
                tvDecline.apply {
                    setText(R.string.jj_disagreed)
                    setTextColor(Color.WHITE)
                    setBackgroundResource(R.drawable.friend_add_msg_btn_bg_off)
                }
                tvAccept.visibility = View.GONE
            }
        }
        // timestamp is in seconds and Date expects milliseconds, hence the factor of 1000.
        val timeString = DateFormatter.format(Date(data.timestamp * 1000L))
        messageText.text = timeString

        //多选模式
        adapter.apply {
            // Outside edit mode nothing is set here, so the checkbox stays hidden from unbind and
            // the row has no selection click.
            if (isEditMode) {
                selectCheckBox.apply {
                    visibility = View.VISIBLE
                    isChecked = selectedList.contains(data)
                }
                ViewUtils.setOnSafeClickListener(itemView, SelectItemClick(
                    this@ExpandedSysMsgViewHolder, this, data, 12
                ))
            }
        }
    }

    /**
     * Reverses bind: clears texts and listeners, shows both buttons again, and hides the gender
     * icon and checkbox. It also removes every comment row, so the next bind starts from an empty
     * comment list.
     */
    override fun unbind() {
        ivAvatar.setImageURI(null as String?)
        tvName.text = null
        messageText.text = null
        tvAccept.setOnClickListener(null)
        tvDecline.setOnClickListener(null)
        tvAccept.visibility = View.VISIBLE
        tvDecline.visibility = View.VISIBLE
        ivGender.visibility = View.GONE
        selectCheckBox.apply {
            visibility = View.GONE
            isChecked = false
        }
        itemView.setOnClickListener(null)
        llComments.removeAllViews()
    }
}
