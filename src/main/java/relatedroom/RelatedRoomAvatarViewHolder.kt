package relatedroom

import androidx.recyclerview.widget.RecyclerView
import bindings.RelatedRoomAvatarBinding

/** One avatar of the related-room strip (MultiTypeAdapter mode 10). */
class RelatedRoomAvatarViewHolder(val binding: RelatedRoomAvatarBinding) : RecyclerView.ViewHolder(binding.root)
