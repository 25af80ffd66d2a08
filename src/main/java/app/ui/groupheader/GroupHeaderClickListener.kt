package app.ui.groupheader

import android.view.View
import androidx.fragment.app.FragmentManager
import app.adapter.SwitchedFunction2
import app.room.adapter.ProfileGroupAction
import com.telvilia.vgo.module.profiler.profilerchild.ProfileChildFragment

/**
 * A click on one of the icons of the received-gift header ([index] 0 the order arrow, 1 the gift
 * wall): the header's action goes to the profile list's action handler (SwitchedFunction2 kind 5).
 */
class GroupHeaderClickListener(private val holder: GroupHeaderHolder, private val index: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        onAction(holder, if (index == 0) ProfileGroupAction.SORT_GIFTS else ProfileGroupAction.GIFT_WALL, v)
    }

    companion object {
        /** Runs [action] of the header [holder] of the profile list, anchored at [view]. */
        @JvmStatic
        fun onAction(holder: GroupHeaderHolder, action: ProfileGroupAction, view: View) {
            SwitchedFunction2(5, FragmentManager.findFragment<ProfileChildFragment>(holder.itemView)).invoke(action, view)
        }
    }
}
