/*
 * Holds the single image view of one emotion grid cell.
 */
package emotion.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmotionLayoutBinding
import com.telvilia.widget.widget.view.VImageView

class EmotionViewHolder(binding: EmotionLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    val emotionImage: VImageView = binding.ivEmotion
}
