/*
 * Holds the avatar, name and user count views of one image-and-title card row for a
 * MultiTypeAdapter.
 */
package homeroom

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VImageView
import app.binding2.ImageTitleCardBinding
import app.adapter3.MultiTypeAdapter

class UserItemHolder(val adapter: MultiTypeAdapter, binding: ImageTitleCardBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
    val avatar: VImageView = binding.imageView
    val nameText: TextView = binding.titleText
    val usersCountText: TextView = binding.subtitleText
}
