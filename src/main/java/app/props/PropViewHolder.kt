/*
 * Holds one prop list row. It copies each view from its ChatBubbleBinding into a field at
 * construction, so the prop click handlers can reach them directly. binding.root serves as the
 * RecyclerView item view.
 */
package app.props

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.selmeria.module.room.component.widget.DynamicChatBubbleView
import com.telvilia.widget.widget.view.VImageView
import app.ui.binding.ChatBubbleBinding

/**
 * The binding stays public, so views that are not copied into fields can still be reached through
 * it.
 */
class PropViewHolder(val binding: ChatBubbleBinding) : RecyclerView.ViewHolder(binding.root) {
    val containerProps: ConstraintLayout = binding.containerProps
    val propsBackground: ImageView = binding.ivPropsBackground
    val propsImage: VImageView = binding.ivPropsImage
    val headWearSvga: SvgaNetView = binding.headWearSvgaStore
    val priceText: TextView = binding.tvPropsPrice
    val tryLeftTopText: TextView = binding.tvTryLeftTop
    val tryLeftBottomText: TextView = binding.tvTryLeftBottom
    val itemNameText: TextView = binding.tvItemName
    val slot: View = binding.slot
    val extendIcon: ImageView = binding.ivExtend
    val newText: TextView = binding.tvNew
    val chatBubble:DynamicChatBubbleView = binding.dynamicChatBubble
}
