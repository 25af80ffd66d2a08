/*
 * Hosts a two-page ViewPager2 with tabs for inviting users. The binding is built by hand from an
 * inflated layout, and onViewCreated attaches an InviteTabPagerAdapter in its tab mode, passing
 * userList through to the first page. A TabLayoutMediator titles the tabs, labelling position 1
 * "Top Gamers" and every other position "Users".
 */
package app.adapter3

import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.chatroom.repository.game.proto.InviteGameUserInfo
import app.ui.dialog.BaseBindingFragment
import app.ui.binding.TabViewPagerLayoutBinding
import java.util.Locale

class InviteTabsFragment : BaseBindingFragment<TabViewPagerLayoutBinding>() {

    /**
     * Returned unchanged through getHeightRatio; a null would take the base class's alternative.
     */
    private val pageAlpha: Float? = 0.7f

    /**
     * Assign this before the view is created; when it is null, the users page fetches for the
     * current room itself.
     */
    var userList: List<InviteGameUserInfo>? = null

    override fun getHeightRatio(): Float? {
        return pageAlpha
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TabViewPagerLayoutBinding {
        val view = inflater.inflate(2131558564, container, false)
        val layout = view as LinearLayout
        // id of the child currently being looked up, reported when it is missing
        var id = 2131364244
        // The lookups run in order, so a missing tab layout is reported before the view pager is
        // checked.
        val tabLayout = ViewLookup.findChildViewById(2131364244, view) as TabLayout?
        if (tabLayout != null) {
            id = 2131365330
            val viewPager = ViewLookup.findChildViewById(2131365330, view) as ViewPager2?
            if (viewPager != null) {
                return TabViewPagerLayoutBinding(layout, tabLayout, viewPager)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Failing here means a layout that lacks either child never produces a half-filled
        // binding.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding there are no views to fill, so setup is skipped.
        val binding = binding ?: return

        val adapter = InviteTabPagerAdapter(this, userList)
        binding.viewPager.adapter = adapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager, true) { tab, pos ->
            tab.text = (if (pos == 1) "Top Gamers" else "Users").format(Locale.ENGLISH)
        }.attach()
    }
}
