/*
 * Hosts topic lists in a ViewPager2 paired with a TabLayout, plus an action text, inside a binding
 * fragment whose collapsed and expanded height ratios are both 0.6. It works through
 * MomentPostViewModel. onCreate copies topicInfoView into refreshTrigger. onViewCreated sets up
 * the pager, syncs the tabs through TabLayoutMediator, selects the page stored in retryCount and
 * observes refreshTriggerView. updateTabStyle switches a tab's custom title between bold and
 * regular.
 */
package app.moment.topic

import android.graphics.Typeface
import app.view.ViewUtils
import views.ViewLookup
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.diff.ListenerAdapter as CallbackDispatcher
import app.databinding.FragmentTopicTabsBinding
import app.chatroom.reception.FunctionObserver
import app.moment6.MomentPostViewModel
import app.result.LazyFactory
import app.ui.dialog.BaseBindingFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.netease.htprotect.poly.TypefaceWeights

class TopicTabsFragment : BaseBindingFragment<FragmentTopicTabsBinding>() {
    /**
     * Despite its name, this value is returned as the collapsed height ratio.
     */
    @JvmField
    val tabAlpha: Float = 0.6f

    @JvmField
    val viewModel: ViewModelLazy<MomentPostViewModel> =
        LazyFactory.createViewModelLazy(
            this,
            MomentPostViewModel::class,
            ViewModelStoreProvider(this, 0),
            ViewModelStoreProvider(this, 1),
        )

    /**
     * Nullable copy of the same value, returned as the expanded height ratio.
     */
    @JvmField
    val tabAlphaBoxed2: Float? = 0.6f

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentTopicTabsBinding {
        val view = inflater.inflate(2131558691, group, false)
        // id is updated before each lookup, so a missing view is reported by its own resource
        // name.
        var id = 2131364250
        val tabLayout: TabLayout? = ViewLookup.findChildViewById(2131364250, view)
        if (tabLayout != null) {
            id = 2131365071
            val actionText: TextView? = ViewLookup.findChildViewById(2131365071, view)
            if (actionText != null) {
                id = 2131365382
                val viewPager: ViewPager2? = ViewLookup.findChildViewById(2131365382, view)
                if (viewPager != null) {
                    return FragmentTopicTabsBinding(view as LinearLayout, tabLayout, actionText, viewPager)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val m = this.viewModel.value
        // postValue delivers the value on the main thread later, so observers of refreshTrigger do
        // not receive topicInfoView's value synchronously during onCreate.
        m.refreshTrigger.postValue(m.topicInfoView.value)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val i0Var = this.binding
        if (i0Var != null) {
            ViewUtils.setOnSafeClickListener(i0Var.actionText, TopicActionHandler(this, 1))
        }
        val i0Var2 = this.binding
        if (i0Var2 != null) {
            // Uses the child fragment manager and this fragment's lifecycle, so the page fragments
            // are owned by this fragment rather than by the activity.
            val pagerAdapter = TopicPagerAdapter(childFragmentManager, lifecycle, 0)
            val viewPager2: ViewPager2 = i0Var2.viewPager
            viewPager2.setAdapter(pagerAdapter)
            val h0Var = TabSelectionListener(this)
            val tabLayout: TabLayout = i0Var2.tabLayout
            tabLayout.addOnTabSelectedListener(h0Var)
            // Passing true lets the mediator rebuild the tabs when the adapter's data changes; the
            // dispatcher configures each tab as it is created.
            TabLayoutMediator(tabLayout, viewPager2, true, CallbackDispatcher(1, this)).attach()
            // Runs after attach so the tab strip follows the jump; false skips the smooth-scroll
            // animation.
            viewPager2.setCurrentItem(this.viewModel.value.retryCount, false)
        }
        this.viewModel.value.refreshTriggerView.observe(
            viewLifecycleOwner,
            FunctionObserver(TopicActionHandler(this, 0)),
        )
    }

    override fun getCollapsedHeightRatio(): Float {
        return tabAlpha
    }

    override fun getExpandedHeightRatio(): Float? {
        return tabAlphaBoxed2
    }

    companion object {
        /** Shows the tab's title in bold when [selected], in the regular style otherwise. */
        @JvmStatic
        fun updateTabStyle(fragment: TopicTabsFragment, tab: TabLayout.Tab?, selected: Boolean) {
            if (tab != null) {
                val customView = tab.customView
                if (customView != null) {
                    val title: TextView? = customView.findViewById(2131365144)
                    if (title != null) {
                        if (selected) {
                            // From API 28 the title keeps its current typeface family and changes
                            // only its weight; older versions fall back to the default bold or
                            // regular typeface.
                            if (Build.VERSION.SDK_INT >= 28) {
                                title.setTypeface(TypefaceWeights.bold(title.getTypeface()))
                                return
                            }
                            title.setTypeface(Typeface.DEFAULT_BOLD)
                            return
                        }
                        if (Build.VERSION.SDK_INT >= 28) {
                            title.setTypeface(TypefaceWeights.regular(title.getTypeface()))
                            return
                        }
                        title.setTypeface(Typeface.DEFAULT)
                    }
                }
            }
        }
    }
}
