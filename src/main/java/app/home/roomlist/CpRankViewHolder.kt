/*
 * Binds the couple rank banner cell: the first top-three entry supplies two faces, one per avatar,
 * and tapping the cell fires the adapter callback through RankClickListener type 0.
 */
package app.home.roomlist

import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.ActionDispatcher
import com.telvilia.appbase.repository.banner.proto.RankTop3
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import app.adapter2.MultiTypeAdapter
import app.view.ViewUtils

class CpRankViewHolder(
    val holder: MultiTypeAdapter,
    binding: ActionDispatcher,
) : RankViewHolder(binding.target as ConstraintLayout) {

    /**
     * Both avatars come from the dispatcher's extra and data slots, while its target becomes the
     * item root.
     */
    val startAvatar: VAvatar = binding.extra as VAvatar

    val endAvatar: VAvatar = binding.data as VAvatar

    /**
     * Only index 0 is read; a null or empty list leaves both avatars as they were, but the click
     * listener is still set.
     */
    override fun bind(items: List<RankTop3>?) {
        items?.getOrNull(0)?.let {
            VImageView.loadImage(startAvatar, it.faceImage)
            VImageView.loadImage(endAvatar, it.relateFaceImage)
        }
        ViewUtils.setOnSafeClickListener(itemView, RankClickListener(holder, 0))
    }

    override fun recycle() {
        startAvatar.setImageURI(null as String?)
        endAvatar.setImageURI(null as String?)
    }
}
