/*
 * Sets the status, draw and level icons and the currency label from two status codes. hostStatus
 * drives both the status and level icons, while drawStatus drives only the draw icon.
 */
package app.ui.gamestatus

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import animation.FamilyLevelContainerBinding

object GameStatusBinder {

    @JvmStatic
    fun bindStatusIcons(binding: FamilyLevelContainerBinding, hostStatus: Int, drawStatus: Int, currency: String?) {
        // Values outside 1 to 4, including 0 or negatives, fall through to the last resource.
        val hostResId = when (hostStatus) {
            1 -> 2131231994
            2 -> 2131231995
            3 -> 2131231996
            4 -> 2131231997
            else -> 2131231998
        }
        (binding.statusIcon as ImageView).setImageResource(hostResId)
        val drawResId = when (drawStatus) {
            1 -> 2131231999
            2 -> 2131232000
            else -> 2131232001
        }
        (binding.drawIcon as ImageView).setImageResource(drawResId)
        (binding.label as TextView).text = currency
        // hostStatus is reused here, but 5 has its own level icon, so hostStatus 5 gets the
        // fallback status icon yet a distinct level icon.
        val levelResId = when (hostStatus) {
            1 -> 2131231700
            2 -> 2131231701
            3 -> 2131231702
            4 -> 2131231703
            5 -> 2131231704
            else -> 2131231699
        }
        (binding.levelIcon as ImageView).setImageResource(levelResId)
        // Mirror the level icon in right-to-left layouts
        if ((binding.rootLayout as ConstraintLayout).context.resources.configuration.layoutDirection == 1) {
            (binding.levelIcon as ImageView).scaleX = -1.0f
        }
    }

}
