/*
 * Holds the views of one privilege row, taken from a ConditionalViewBinding.
 */
package app.room.grid

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ConditionalViewBinding
import com.telvilia.widget.widget.view.VImageView

internal class PrivilegeViewHolder(binding: ConditionalViewBinding): RecyclerView.ViewHolder(binding.root) {
    val container: ConstraintLayout = binding.content
    val privilegeImage: VImageView = binding.coverImage
    val titleText: TextView = binding.subtitle
    /**
     * commentText is bound to the binding's nameText view, and titleText to its subtitle view.
     */
    val commentText: TextView = binding.nameText
    val backgroundImage: ImageView = binding.avatar
}
