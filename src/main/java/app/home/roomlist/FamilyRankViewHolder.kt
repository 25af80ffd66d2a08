/*
 * Binds the three-avatar rank banner cell from the first three top-three entries; a mode fixed at
 * construction decides which RankClickListener type the cell's tap uses.
 */
package app.home.roomlist

import app.binding2.AvatarGroupBinding
import com.telvilia.appbase.repository.banner.proto.RankTop3
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import app.adapter2.MultiTypeAdapter
import app.view.ViewUtils

class FamilyRankViewHolder : RankViewHolder {

    /**
     * 0 from the two-argument constructor, 1 from the one taking the extra Byte; bind is the only
     * place it changes behavior, giving click type 1 for mode 0 and type 2 otherwise.
     */
    val mode: Int
    val holder: MultiTypeAdapter
    val top1Avatar: VAvatar
    val top2Avatar: VAvatar
    val top3Avatar: VAvatar

    /**
     * The Byte argument is never read; its only effect is selecting this constructor and so mode
     * 1.
     */
    constructor(holder: MultiTypeAdapter, binding: AvatarGroupBinding, unused: Byte) : super(binding.rootLayout) {
        this.mode = 1
        this.holder = holder
        this.top1Avatar = binding.avatarLeft
        this.top2Avatar = binding.avatarCenter
        this.top3Avatar = binding.avatarRight
    }

    constructor(holder: MultiTypeAdapter, binding: AvatarGroupBinding) : super(binding.rootLayout) {
        this.mode = 0
        this.holder = holder
        this.top1Avatar = binding.avatarLeft
        this.top2Avatar = binding.avatarCenter
        this.top3Avatar = binding.avatarRight
    }

    /**
     * Entries map by index to the left, center and right avatars; a null list or one shorter than
     * three leaves the missing avatars untouched, e.g. two entries load left and center only.
     */
    override fun bind(items: List<RankTop3>?) {
        when (mode) {
            0 -> {
                items?.getOrNull(0)?.let { VImageView.loadImage(top1Avatar, it.faceImage) }
                items?.getOrNull(1)?.let { VImageView.loadImage(top2Avatar, it.faceImage) }
                items?.getOrNull(2)?.let { VImageView.loadImage(top3Avatar, it.faceImage) }
                ViewUtils.setOnSafeClickListener(itemView, RankClickListener(holder, 1))
            }
            else -> {
                items?.getOrNull(0)?.let { VImageView.loadImage(top1Avatar, it.faceImage) }
                items?.getOrNull(1)?.let { VImageView.loadImage(top2Avatar, it.faceImage) }
                items?.getOrNull(2)?.let { VImageView.loadImage(top3Avatar, it.faceImage) }
                ViewUtils.setOnSafeClickListener(itemView, RankClickListener(holder, 2))
            }
        }
    }

    /**
     * Both branches reset the same three avatars, so mode makes no difference here.
     */
    override fun recycle() {
        when (mode) {
            0 -> {
                top1Avatar.setImageURI(null as String?)
                top2Avatar.setImageURI(null as String?)
                top3Avatar.setImageURI(null as String?)
            }
            else -> {
                top1Avatar.setImageURI(null as String?)
                top2Avatar.setImageURI(null as String?)
                top3Avatar.setImageURI(null as String?)
            }
        }
    }
}
