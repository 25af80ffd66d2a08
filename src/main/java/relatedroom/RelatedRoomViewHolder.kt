package relatedroom

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemRoomBinding
import com.telvilia.widget.widget.view.VImageView

/**
 * A room card of the related rooms list (adapter3 MultiTypeAdapter mode 11): cover, name, memo,
 * users count, country flag and medals, the friend, family and room tags, the lock icon and the
 * "partying" event tag.
 */
class RelatedRoomViewHolder(binding: ItemRoomBinding) : RecyclerView.ViewHolder(binding.root) {
    val root: View = binding.root
    val ivAvatar: VImageView = binding.vivOwnerAvatar
    val ivCountry: VImageView = binding.vIvCountry
    val roomName: TextView = binding.tvRoomName
    val roomMemo: TextView = binding.tvRoomMemo
    val usersCount: TextView = binding.tvUsersCount
    val friendTag: TextView = binding.tvFriend
    val familyTag: TextView = binding.tvFamily
    val tagView: TextView = binding.tvRoomTag
    val medalContainer: LinearLayout = binding.llMedals
    val medalSeparator: View = binding.vCountryMedalSeparate
    val disabledIcon: ImageView = binding.ivLock
    val eventTag: TextView = binding.tvPartying
}
