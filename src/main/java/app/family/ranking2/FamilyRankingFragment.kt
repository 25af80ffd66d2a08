/*
 * Builds the family ranking screen. It has a top bar with an end button and a rule icon in its
 * title, a TabLayout joined to a ViewPager2 whose pages come from RankingPagerAdapter, and an
 * event reward entry shown only when configured. Views are checked by ID while binding, and a
 * missing one throws with its resource name. Tab titles and tab types are parallel lists filled in
 * onViewCreated before the adapter is created, so position i takes title i and type i.
 */
package app.family.ranking2

import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseFragmentV1
import app.binding2.FamilyRankingBinding
import app.binding2.SimpleCardBinding
import app.config2.AppConfigHolder
import app.home.PageChangeListener
import app.userprofile.ProfilerLinkAction
import app.util2.AppUtils
import chatroom.member.MemberActionHandler
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.widget.widget.topbar.VgoTopBar
import app.view.ViewUtils

class FamilyRankingFragment : BaseFragmentV1<FamilyRankingBinding>() {

    /**
     * Tab types in page order. The same list object is handed to RankingPagerAdapter, which reads
     * its page count and page kinds from it.
     */
    val tabTypes: ArrayList<Int> = ArrayList()
    /**
     * String resource IDs of the tab titles, indexed the same way as tabTypes.
     */
    val tabTitles: ArrayList<Int> = ArrayList()
    /**
     * One listener instance shared with every ranking list page the adapter creates.
     */
    val tabListener: RankingTabListener = RankingTabListener(this)
    var isJump2Recommend = false

    /** Whether the screen was opened to show the recommend tab ("jumpToRecommend" argument). */
    val jumpToRecommend: Boolean
        get() = isJump2Recommend

    /**
     * Looks up each required view in turn and sets id before each lookup, so when one is missing
     * the exception names that view's resource. The first ImageView is only checked for presence
     * and is not stored in the binding, and the root must be a FrameLayout.
     */
    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FamilyRankingBinding {
        val view = inflater.inflate(2131558603, container, false)
        var id = 2131361952
        if (ViewLookup.findChildViewById(2131361952, view) as ImageView? != null) {
            id = 2131363043
            val ivFamilyEventRewardEntry = ViewLookup.findChildViewById(2131363043, view) as ImageView?
            if (ivFamilyEventRewardEntry != null) {
                id = 2131364260
                val tabLayout = ViewLookup.findChildViewById(2131364260, view) as TabLayout?
                if (tabLayout != null) {
                    id = 2131364328
                    val topBar = ViewLookup.findChildViewById(2131364328, view) as VgoTopBar?
                    if (topBar != null) {
                        id = 2131365363
                        val viewPager = ViewLookup.findChildViewById(2131365363, view) as ViewPager2?
                        if (viewPager != null) {
                            return FamilyRankingBinding(
                                view as FrameLayout,
                                ivFamilyEventRewardEntry,
                                tabLayout,
                                topBar,
                                viewPager
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getTopBarView(): View? {
        return binding?.topBar
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        tabTitles.add(2131887703)
        tabTitles.add(2131887699)
        tabTitles.add(2131887700)

        tabTypes.add(3)
        tabTypes.add(4)
        tabTypes.add(5)

        binding?.apply {
            val imageButtonEnd = topBar.imageButtonEnd
            // The end button gets 6dp of padding on the left in RTL layouts and on the right
            // otherwise, with 5dp top and bottom and none on the opposite side.
            if (AppUtils.isRtl(imageButtonEnd.context)) {
                imageButtonEnd.setPadding(AppUtils.dpToPxRoundedInt(6), AppUtils.dpToPxRoundedInt(5), 0, AppUtils.dpToPxRoundedInt(5))
            } else {
                imageButtonEnd.setPadding(0, AppUtils.dpToPxRoundedInt(5), AppUtils.dpToPxRoundedInt(6), AppUtils.dpToPxRoundedInt(5))
            }
            imageButtonEnd.setImageResource(2131232008)
            ViewUtils.setOnSafeClickListener(imageButtonEnd, MemberActionHandler(24))
            imageButtonEnd.visibility = View.VISIBLE

            // Custom title view with the rule icon
            val customView = LayoutInflater.from(root.context).inflate(2131558977, null, false)
            // Both the rule icon and a TextView must exist in the inflated title layout; otherwise
            // the throw after this block reports whichever one was missing first.
            var id = 2131363234
            val ivRule = ViewLookup.findChildViewById(2131363234, customView) as ImageView?
            if (ivRule != null) {
                id = 2131365169
                if (ViewLookup.findChildViewById(2131365169, customView) as TextView? != null) {
                    val layout = customView as ConstraintLayout
                    // The SimpleCardBinding result is not kept; the layout itself is what goes
                    // into the top bar.
                    SimpleCardBinding(layout, ivRule)
                    val containerCustomView = topBar.containerCustomView
                    // Existing children of the custom view container are cleared first, so only
                    // this title layout remains.
                    containerCustomView.removeAllViews()
                    containerCustomView.addView(layout)
                    ViewUtils.setOnSafeClickListener(ivRule, MemberActionHandler(25))
                    // Returning from apply here skips the throw below.
                    return@apply
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + customView.resources.getResourceName(id)
            )
        }

        val args = arguments
        // Missing arguments or a missing key leave the flag false; it is read before the pager is
        // created.
        isJump2Recommend = args?.getBoolean("jumpToRecommend", false) ?: false

        binding?.apply {
            // The fragment is passed twice: once as the owner of tabListener, and once as the
            // parent whose child fragment manager and lifecycle host the pages.
            val pagerAdapter = RankingPagerAdapter(this@FamilyRankingFragment, this@FamilyRankingFragment, tabTypes)
            viewPager.adapter = pagerAdapter
            // attach must come after the adapter is set, since TabLayoutMediator needs an adapter
            // to attach. With autoRefresh true, the tabs are rebuilt when the adapter's data
            // changes.
            TabLayoutMediator(tabLayout, viewPager, true) { tab, position ->
                tab.setText(tabTitles[position])
            }.attach()
            tabLayout.addOnTabSelectedListener(TabTextSizeListener())
            viewPager.registerOnPageChangeCallback(PageChangeListener(4, this@FamilyRankingFragment))
        }

        binding?.apply {
            // The config value is read as a String. If it is null or blank the entry is hidden;
            // otherwise the value is handed to ProfilerLinkAction on click.
            val config = AppConfigHolder.configMap["temp_family_event_reward_entry"] as String?

            if (config.isNullOrBlank()) {
                ivFamilyEventRewardEntry.visibility = View.GONE
            } else {
                ivFamilyEventRewardEntry.visibility = View.VISIBLE
                ViewUtils.setOnSafeClickListener(ivFamilyEventRewardEntry, ProfilerLinkAction(config, 1))
            }
        }
    }

}
