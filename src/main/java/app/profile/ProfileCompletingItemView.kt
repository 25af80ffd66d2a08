/*
 * Shows one profile-completion entry with an icon, a name, a completion tick and a percentage. The
 * view inflates its own layout into itself and wraps four child views in a FriendItemBinding.
 * setItemData then fills those views from a ProfileCompletingItem.
 */
package app.profile

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.FriendItemBinding
import com.telvilia.vgo.R
import com.facebook.drawee.view.SimpleDraweeView
import com.telvilia.vgo.module.mine.dialog.ProfileCompletingItem

class ProfileCompletingItemView(context: Context) : ConstraintLayout(context) {

    lateinit var binding: FriendItemBinding

    init {
        inflate(context, R.layout.profile_completing_item, this)
        // The slot order matters: secondary is the tick, tertiary the name, quaternary the percent
        // and quinary the icon, and setItemData casts each slot to that view's type.
        binding = FriendItemBinding(this, findViewById<View>(R.id.iv_tick), findViewById<View>(R.id.tv_name), findViewById<View>(R.id.tv_percent), findViewById<View>(R.id.iv_icon), 0)
    }

    fun setItemData(profileItem: ProfileCompletingItem) {
        // 设置icon
        (binding.quinary as SimpleDraweeView).setActualImageResource(profileItem.iconRes)
        (binding.tertiary as TextView).text = profileItem.name
        // Despite its name, this holds a visibility flag, not a colour; GONE also removes the
        // tick's space from the layout.
        val tickColor = if (profileItem.completed) View.VISIBLE else View.GONE
        (binding.secondary as View).visibility = tickColor
        (binding.quaternary as TextView).text = resources.getString(R.string.mine_profile_completed)
            .format(profileItem.percent.toString())
    }
}
