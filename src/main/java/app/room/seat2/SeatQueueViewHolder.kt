/*
 * Holds one seat-queue row. It casts the generic binding's views to their concrete types once,
 * when the holder is built. Binding code can then set the row's order number, avatar, name, id,
 * gender, level badges and operate buttons through typed fields, without looking views up again.
 */
package app.room.seat2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.family.credit.MultiTypeAdapter
import app.binding.room.SeatQueueItemBinding
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

/**
 * The row root must be a ConstraintLayout, or building the holder throws ClassCastException.
 */
class SeatQueueViewHolder(val adapter: MultiTypeAdapter, binding: SeatQueueItemBinding) : RecyclerView.ViewHolder(binding.rootView as ConstraintLayout) {
    val sortView: TextView
    val avatarView: VAvatar
    val avatarRing: View
    val nicknameView: TextView
    val shortIdView: TextView
    val genderView: ImageView
    val operateLayout: LinearLayout
    val removeView: TextView
    val passView: TextView
    val memberLevelView: VImageView
    val userLevelView: ImageView
    val wealthLevelView: ImageView
    val arisView: VImageView

    init {
        // The row's views in the order of their ids: ring, gender, user and wealth level, the
        // operate buttons, then nickname, pass, remove, short id and sort texts, aristocracy
        // badge, avatar and member level badge.
        this.sortView = binding.view9 as TextView
        this.avatarView = binding.avatar
        this.avatarRing = binding.view1
        this.nicknameView = binding.view5 as TextView
        this.shortIdView = binding.view8 as TextView
        this.genderView = binding.view2 as ImageView
        this.operateLayout = binding.layout
        this.removeView = binding.view7 as TextView
        this.passView = binding.view6 as TextView
        this.memberLevelView = binding.view11 as VImageView
        this.userLevelView = binding.view3 as ImageView
        this.wealthLevelView = binding.view4 as ImageView
        this.arisView = binding.view10 as VImageView
    }
}
