/*
 * Holds the three views of one wall row, taken from a MarqueeAvatarBinding whose root view becomes
 * the item view. The adapter clears and refills these fields on each bind.
 */
package app.diff

import androidx.recyclerview.widget.RecyclerView
import app.binding2.MarqueeAvatarBinding
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

internal class WallViewHolder(binding: MarqueeAvatarBinding) : RecyclerView.ViewHolder(binding.rootView) {

    val avatar: VAvatar = binding.avatarView

    val nickname: MarqueeTextView = binding.marqueeText

    val medalIcon: VImageView = binding.imageView
}
