/*
 * Holds the three child views of one avatar tile, cast from the generic multi-view binding. It
 * also keeps the adapter that created it, so binding code can reach the shared click listener.
 */
package app.friend.list

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.MultiLayoutBinding
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.view.VAvatar

class FriendAvatarViewHolder(
    val adapter: FriendAvatarAdapter,
    multiBinding: MultiLayoutBinding,
) : RecyclerView.ViewHolder(multiBinding.root as ConstraintLayout) {
    /**
     * These casts fail when the holder is built if the inflated layout holds another view type in
     * these slots.
     */
    val avatar: VAvatar = multiBinding.secondView as VAvatar
    val svgaInRoom: SvgaImageViewRes = multiBinding.thirdView as SvgaImageViewRes
    val nicknameView: MarqueeTextView = multiBinding.fourthView as MarqueeTextView
}
