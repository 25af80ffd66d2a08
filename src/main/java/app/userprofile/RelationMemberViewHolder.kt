/*
 * Holds one relation list item's views, taken from its ItemRelationBinding once at creation so the
 * adapter can fill them without repeated lookups.
 */
package app.userprofile

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemRelationBinding
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

/**
 * The item root must be a ConstraintLayout. Each field casts a binding member to its concrete view
 * type, and creating the holder throws ClassCastException if the layout differs.
 */
class RelationMemberViewHolder(binding: ItemRelationBinding) : RecyclerView.ViewHolder(binding.rootView as ConstraintLayout) {
    val container = binding.container as ConstraintLayout
    val relationNameView = binding.tvRelationName as TextView
    val avatarView = binding.avatar as VAvatar
    val headWearView = binding.vivHeadWear as VImageView
    val headWearSvga = binding.headWearSvga as SvgaNetView
    val nicknameView = binding.tvNickname as TextView
    val levelView = binding.tvLevel as TextView
    val slotView = binding.slotView as FrameLayout
    val unlockView = binding.tvUnlock as TextView
    val iconSlot = binding.iconSlot as ImageView
}
