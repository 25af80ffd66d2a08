/*
 * Places a guide popup's avatar over the anchor view, its arrow below the avatar and its content
 * below the arrow, and recomputes this on every layout change. The content is pulled left when it
 * would run past the screen's right edge. Nothing is done while the popup has no child or its root
 * is GONE.
 */
package app.popup3

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.utils2.ScreenUtils
import app.util2.AppUtils
import guide.GuideHolder
import com.telvilia.widget.widget.view.TriangleView
import com.telvilia.widget.widget.view.VAvatar

class AvatarPopupPositioner(
    val popup: GuideHolder,
    val anchor: View?
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // A null anchor throws here, so the anchor must be set before any layout change arrives.
        val anchorView = anchor!!
        val viewPopup = popup.child ?: return
        val root = viewPopup.root as ConstraintLayout
        if (root.visibility == View.GONE) return

        val anchorLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorLocation)

        val parentLoc = IntArray(2)
        root.getLocationOnScreen(parentLoc)

        val avatar = viewPopup.avatar as VAvatar
        avatar.x = anchorLocation[0].toFloat()
        // Y is made relative to the root by subtracting the root's screen top, while x stays the
        // raw screen position.
        avatar.y = anchorLocation[1].toFloat() - parentLoc[1]

        // Arrow sits centered below the avatar
        val avatarX = avatar.x
        val avatarWidth = avatar.width
        val triangle = viewPopup.arrow as TriangleView
        val centeredTriangle = (avatarWidth - triangle.width) / 2
        triangle.x = avatarX + centeredTriangle
        triangle.y = avatar.y + avatar.height + AppUtils.dpToPxRoundedInt(5)

        val screenWidth = ScreenUtils.getScreenWidth(root.context)
        val content = viewPopup.content as LinearLayout
        // Space left to the right edge; shift the content left when it would overflow
        val remaining = screenWidth - (content.width + avatar.x.toInt())

        // For example, with a screen of 1080, content width 400 and avatar x 800, remaining is
        // -120, so the content starts 120px plus a further 10dp to the left of the avatar.
        content.x = avatar.x + (if (remaining < 0) AppUtils.dpToPxRoundedInt(-10) + remaining else 0)
        content.y = triangle.y + triangle.height
    }
}
