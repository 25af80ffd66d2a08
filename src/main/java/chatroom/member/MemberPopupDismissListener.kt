/*
 * Resets popup-related UI in the owning fragment when a popup closes, choosing by type. Type 0
 * rotates the list's indicator back to 0, type 1 drops the profile fragment's popup reference, and
 * any other type swaps ivUpdown's image. The owner must match the type's cast.
 */
package chatroom.member

import android.widget.ImageView
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import com.telvilia.vgo.module.profiler.profilerchild.ProfileChildFragment
import app.ui.binding.RoomMemberListBinding
import app.prinolia.PrinoLiaFragment

final class MemberPopupDismissListener(
    private val type: Int,
    private val owner: Fragment
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        when (type) {
            0 -> ((owner as CoupleRelationViewModel).binding as RoomMemberListBinding?)?.let { 
                it.indicatorView?.rotation = 0f 
            }
            1 -> (owner as ProfileChildFragment).popupWindow = null
            else -> ((owner as PrinoLiaFragment).binding.ivUpdown as ImageView).setImageResource(2131231819)
        }
    }
}
