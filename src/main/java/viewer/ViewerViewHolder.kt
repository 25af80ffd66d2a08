package viewer

import androidx.recyclerview.widget.RecyclerView
import app.adapter3.MultiTypeAdapter
import com.google.firebase.messaging.q_2

/** One row of the room viewer list (MultiTypeAdapter mode 6): c is the avatar, d the level text, e the name. */
class ViewerViewHolder(val adapter: MultiTypeAdapter, val binding: q_2) : RecyclerView.ViewHolder(binding.root)
