/*
 * Wraps a MultiLayoutBinding row for FollowUserAdapter and casts its generic child views to
 * avatar, animation and marquee text types. A layout with other view types fails with
 * ClassCastException when the holder is built.
 */
package app.contacts

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.view.VAvatar
import app.binding2.MultiLayoutBinding

class RoomUserViewHolder(
    val adapter: FollowUserAdapter,
    binding: MultiLayoutBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    val avatar: VAvatar = binding.secondView as VAvatar
    val svgaInRoom: SvgaImageViewRes = binding.thirdView as SvgaImageViewRes
    val nickname: MarqueeTextView = binding.fourthView as MarqueeTextView
}
