/*
 * Caches the room item binding's child views as typed fields, so a row can be bound without
 * repeated lookups. The casts to ConstraintLayout and VImageView throw ClassCastException when the
 * holder is built if the layout's views are of other types.
 */
package app.following

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemRoomBinding
import com.telvilia.widget.widget.view.VImageView

class RoomItemViewHolder(binding: ItemRoomBinding) : RecyclerView.ViewHolder(binding.rootView) {
    val container: ConstraintLayout = binding.containerItem as ConstraintLayout
    val ownerAvatar: VImageView = binding.vivOwnerAvatar as VImageView
    val roomName: TextView = binding.tvRoomName
    val roomTag: TextView = binding.tvRoomTag
    val lock: ImageView = binding.ivLock
    val family: TextView = binding.tvFamily
    val friend: TextView = binding.tvFriend
    val country: VImageView = binding.vIvCountry as VImageView
    val medals: LinearLayout = binding.llMedals
    val countryMedalSeparator: View = binding.vCountryMedalSeparate
    val usersCount: TextView = binding.tvUsersCount
    val partying: TextView = binding.tvPartying
    val roomMemo: TextView = binding.tvRoomMemo
}
