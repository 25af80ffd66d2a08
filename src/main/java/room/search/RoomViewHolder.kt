/*
 * Holds the views of one room search row, taken from the inflated row binding, so
 * MedalMountAdapter's type 0 bind can clear and refill them each time the row is reused.
 */
package room.search

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VAvatar

class RoomViewHolder(binding: e1_2) : RecyclerView.ViewHolder(binding.b as ConstraintLayout) {

    val container: ConstraintLayout = binding.c as ConstraintLayout

    val avatar: VAvatar = binding.e as VAvatar

    val nameView: TextView = binding.d as TextView

    val shortIdView: TextView = binding.g as TextView

    val userCountView: TextView = binding.h as TextView

    val lockedIcon: ImageView = binding.f as ImageView
}
