package app.room.grid

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ConditionalViewBinding
import com.telvilia.widget.widget.view.VImageView

/**
 * Holds direct references to the views of one privilege row so binding does not look them up
 * again.
 */
internal class PrivilegeViewHolder(binding: ConditionalViewBinding): RecyclerView.ViewHolder(binding.root) {
    val container: ConstraintLayout = binding.containerPrivilege
    val privilegeImage: VImageView = binding.vivPrivilegeImage
    val titleText: TextView = binding.tvPrivilegeTitle
    val commentText: TextView = binding.tvPrivilegeComment
    val backgroundImage: ImageView = binding.ivItemBg
}
