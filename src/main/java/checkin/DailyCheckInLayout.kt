/*
 * Inflates the daily_check_in layout into this FrameLayout and gathers its child views into a
 * DailyCheckInBinding when the view is built. Binding runs once in init, so a layout without any
 * of the checked views makes the constructor throw instead of leaving the view half-built. The
 * resulting binding is the public way to reach these children.
 */
package checkin

import com.telvilia.vgo.R
import android.content.Context
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.DailyCheckInBinding
import com.telvilia.widget.widget.view.VImageView

class DailyCheckInLayout(context: Context) : FrameLayout(context) {

    val binding: DailyCheckInBinding

    init {
        // Passing this as parent with attachToRoot false applies the frame's layout params, and
        // the next line adds the view explicitly.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.daily_check_in, this, false)
        addView(root)

        // The binding can only be assigned after addView, and a failure here aborts construction.
        binding = bind(root)
    }

    // Looks up every required child view and fails with the id of the first one that is missing.
    private fun bind(root: View): DailyCheckInBinding {
        // missingId is set to each id just before it is looked up, so when a lookup returns null
        // it already holds that id. For example, if the three frames are found but the lookup for
        // 2131363195 returns null, the error names that resource.
        var missingId = 2131362594
        val firstFrame = ViewLookup.findChildViewById(2131362594, root) as FrameLayout?
        if (firstFrame != null) {
            missingId = 2131362595
            val secondFrame = ViewLookup.findChildViewById(2131362595, root) as FrameLayout?
            if (secondFrame != null) {
                missingId = 2131362618
                val thirdFrame = ViewLookup.findChildViewById(2131362618, root) as FrameLayout?
                if (thirdFrame != null) {
                    missingId = 2131363195
                    val icon = ViewLookup.findChildViewById(2131363195, root) as ImageView?
                    if (icon != null) {
                        missingId = 2131363416
                        val container = ViewLookup.findChildViewById(2131363416, root) as LinearLayout?
                        if (container != null) {
                            missingId = 2131364455
                            val firstText = ViewLookup.findChildViewById(2131364455, root) as TextView?
                            if (firstText != null) {
                                missingId = 2131364600
                                val secondText = ViewLookup.findChildViewById(2131364600, root) as TextView?
                                if (secondText != null) {
                                    missingId = 2131365482
                                    val firstImage = ViewLookup.findChildViewById(2131365482, root) as VImageView?
                                    if (firstImage != null) {
                                        missingId = 2131365483
                                        val secondImage = ViewLookup.findChildViewById(2131365483, root) as VImageView?
                                        if (secondImage != null) {
                                            missingId = 2131365505
                                            if (ViewLookup.findChildViewById(2131365505, root) as VImageView? != null) {
                                                missingId = 2131365506
                                                if (ViewLookup.findChildViewById(2131365506, root) as VImageView? != null) {
                                                    // The layout's root must be a ConstraintLayout; any
                                                    // other root type makes this cast throw a
                                                    // ClassCastException.
                                                    return DailyCheckInBinding(
                                                        root as ConstraintLayout, firstFrame, secondFrame, thirdFrame,
                                                        icon, container, firstText, secondText, firstImage, secondImage, 5
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id is unknown, which replaces
        // the NullPointerException below.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
