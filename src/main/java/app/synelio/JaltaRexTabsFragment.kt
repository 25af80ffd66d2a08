/*
 * Builds the tab screen's binding by hand, then configures it from the is_dialog and theme_type
 * arguments. Mode 1 shows a recommend button only when a relation exists. Dialog mode adds a
 * bottom-sheet background and hides the back button. A one-page pager from SeatPagerAdapter is
 * attached to the tab layout, and the recommend button's click handler differs between dialog and
 * full-screen use.
 */
package app.synelio

import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.media3.exoplayer.ThemeTabConfiguration
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.R
import app.relation2.RelationClickListener
import roomstate.RoomState
import app.ui.base.BaseFragmentV1
import app.ui.binding.JaltaRexTabsBinding
import app.view.setOnSafeClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class JaltaRexTabsFragment : BaseFragmentV1<JaltaRexTabsBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): JaltaRexTabsBinding {
        val view = inflater.inflate(2131558734, container, false)
        // missingId always holds the ID being looked up, so a failure reports the first required
        // view that was not found.
        var missingId = 2131362956
        val ivBack = ViewLookup.findChildViewById(2131362956, view) as ImageView?
        if (ivBack != null) {
            missingId = 2131362925
            val recommendJaltaRex = ViewLookup.findChildViewById(2131362925, view) as ImageView?
            if (recommendJaltaRex != null) {
                missingId = 2131364243
                val jaltaRexTabLayout = ViewLookup.findChildViewById(2131364243, view) as TabLayout?
                if (jaltaRexTabLayout != null) {
                    missingId = 2131364320
                    // This FrameLayout is only checked for presence and is not passed into the
                    // binding.
                    if (ViewLookup.findChildViewById(2131364320, view) as FrameLayout? != null) {
                        missingId = 2131365352
                        val jaltaRexPager = ViewLookup.findChildViewById(2131365352, view) as ViewPager2?
                        if (jaltaRexPager != null) {
                            // The root view must be a LinearLayout, or this cast throws.
                            return JaltaRexTabsBinding(
                                view as LinearLayout,
                                ivBack,
                                recommendJaltaRex,
                                jaltaRexTabLayout,
                                jaltaRexPager
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the tab layout is absent,
        // missingId still holds that layout's ID and names it in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults match those of JaltaRexDialog, so a bare instance behaves as full-screen mode
        // 0.
        val isDialog = arguments?.getBoolean("is_dialog", false) ?: false
        val currentMode = arguments?.getInt("theme_type", 0) ?: 0
        if (isDialog) {
            view.setBackgroundResource(R.drawable.bg_bottom_sheet2)
        }
        binding?.apply {
            // The comparison with true means a null hasRelation counts as no relation.
            val hasRelated = RoomState.roomStore.relationInfo.hasRelation == true
            if (currentMode == 1 && hasRelated) {
                recommendJaltaRex.visibility = View.VISIBLE
            } else {
                recommendJaltaRex.visibility = View.GONE
            }
            if (isDialog) {
                ivBack.visibility = View.GONE
            }
            // This fragment is passed as both fragment and host. The adapter takes its child
            // fragment manager and lifecycle from one and reads the index argument from the other.
            val adapter = SeatPagerAdapter(
                fragment = this@JaltaRexTabsFragment,
                host = this@JaltaRexTabsFragment,
                mode = currentMode,
                isDialog = isDialog
            )
            jaltaRexPager.adapter = adapter

            // The third argument, true, makes the mediator rebuild the tabs whenever the adapter's
            // data changes.
            TabLayoutMediator(
                jaltaRexTabLayout,
                jaltaRexPager,
                true,
                ThemeTabConfiguration(currentMode, 4)
            ).attach()

            // The back handler is wired even in dialog mode, where ivBack is hidden.
            ivBack.setOnSafeClickListener(SeatClickHandler(this@JaltaRexTabsFragment, 0))
            binding?.apply {
                // In a dialog, the button opens the entry dialog and closes this one through
                // SeatClickHandler. In full screen it goes to RelationClickListener with type 1.
                if (isDialog) {
                    recommendJaltaRex.setOnSafeClickListener(SeatClickHandler(this@JaltaRexTabsFragment, 1))
                } else {
                    recommendJaltaRex.setOnSafeClickListener(RelationClickListener(recommendJaltaRex, 1))
                }
            }
        }
    }
}
