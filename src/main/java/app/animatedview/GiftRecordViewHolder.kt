/*
 * Holds the row views of a gift record, read from PanelBinding properties and cast to their
 * concrete types. All casts run once, at construction, so a binding built in the wrong order fails
 * when the holder is created rather than during binding.
 */
package app.animatedview

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PanelBinding
import com.telvilia.widget.widget.textview.NoSpaceTextView
import com.telvilia.widget.widget.view.VImageView

class GiftRecordViewHolder(binding: PanelBinding) : RecyclerView.ViewHolder(binding.root) {
    val giftIcon: VImageView = binding.contentView as VImageView
    val giftName: TextView = binding.actionView as TextView
    val giftPrice: NoSpaceTextView = binding.avatar as NoSpaceTextView
    /**
     * titleView is taken without a cast, so that property must already be typed as a TextView.
     */
    val awardText: TextView = binding.titleView
    val timeText: TextView = binding.badge as TextView
    val userCountText: TextView = binding.timeView as TextView
    val sendTypeText: TextView = binding.valueView as TextView
    val multiLayout: LinearLayout = binding.container as LinearLayout
    val singleLayout: LinearLayout = binding.footer as LinearLayout
    val nicknameText: TextView = binding.labelView as TextView
    val giftCountText: TextView = binding.subtitleView as TextView
    val userIdText: TextView = binding.nameView as TextView
}
