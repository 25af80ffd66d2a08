/*
 * Hosts the moment tabs of a profile screen: a pager whose page ids are kept in tabIds, a tab
 * strip linked to it by TabLayoutMediator, and a message header. Tab id 0 exists only while the
 * activity-scoped profile view model enables tabs, and onViewCreated and refreshTabs keep tabIds
 * and the tab strip in step with that setting. At view creation a check for new followed moments
 * is launched into a fragment-scoped StateViewModel, and its state is observed here.
 */
package app.moment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.material.tabs.TabLayoutMediator
import app.binding2.FragmentMomentTabsBinding
import app.ui.base.BaseFragmentV1
import app.emotion.play.PanelPagerAdapter
import app.userprofile.UserProfileViewModel
import app.home.PageChangeListener
import app.diff.ListenerAdapter
import app.ui.dispatch.ActionDispatcher
import app.ui.lifecycle.LiveDataFunctionObserver
import chatroom.member.MemberActionHandler
import app.view.ViewUtils
import conversations.MomentConversationManager
import kotlinx.coroutines.launch

class MomentTabsFragment : BaseFragmentV1<FragmentMomentTabsBinding>() {

    /**
     * Set in onViewCreated; before that it is null, so refreshTabs does not touch the pager.
     */
    var pagerAdapter: PanelPagerAdapter? = null
    /**
     * Ordered page ids. Id 1 is always present, and id 0 is inserted in front when tabs are
     * enabled, giving [0, 1].
     */
    val tabIds = arrayListOf(1)

    @get:JvmName("viewModelLazy")
    private val viewModel: UserProfileViewModel by activityViewModels()
    private val momentViewModel: StateViewModel by viewModels()

    /** The profile view model of the screen (user id and profile of the moments shown). */
    fun getViewModel(): UserProfileViewModel = viewModel

    /**
     * Rebuilds the tab ids after the moment source changed: tab 0 is kept only while the profile
     * view model enables tabs; the pager then redraws its pages.
     */
    fun refreshTabs() {
        val enabled = viewModel.isTabEnabled()
        if (enabled && !tabIds.contains(0)) {
            // Inserting at index 0 shifts id 1 to position 1.
            tabIds.add(0, 0)
        } else if (!enabled && tabIds.contains(0)) {
            // On a list of Int, remove(0) removes the value 0, not the item at index 0.
            tabIds.remove(0)
        }
        binding?.tabLayout?.visibility = if (enabled) View.VISIBLE else View.GONE
        pagerAdapter?.notifyDataSetChanged()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMomentTabsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // init tab; the tab with id 0 is only shown when the profile view model enables it
            if (viewModel.isTabEnabled()) {
                tabLayout.visibility = View.VISIBLE
                if (!tabIds.contains(0)) {
                    tabIds.add(0, 0)
                }
            } else {
                tabLayout.visibility = View.GONE
                if (tabIds.contains(0)) {
                    tabIds.remove(0)
                }
            }
            tabLayout.addOnTabSelectedListener(BoldTabListener())

            pagerAdapter = PanelPagerAdapter(this@MomentTabsFragment)

            // init content pager
            viewPager.apply {
                adapter = pagerAdapter
                TabLayoutMediator(
                    tabLayout,
                    this,
                    true,
                    ListenerAdapter(25, this@MomentTabsFragment)
                ).a()
                // Opens on id 1 without animation, which is position 1 when tab 0 exists and
                // position 0 otherwise.
                setCurrentItem(tabIds.indexOf(1), false)
                b(
                    PageChangeListener(3, this@MomentTabsFragment)
                )
            }
        }

        binding?.apply {
            if (viewModel.isTabEnabled()) {
                clMomentHeader.visibility = View.VISIBLE
                // Unread message counts are observed only while the header is shown.
                MomentConversationManager.unreadCountData.observe(viewLifecycleOwner, LiveDataFunctionObserver(11, ActionDispatcher(16, this)))

                ViewUtils.setOnSafeClickListener(ivMomentMsgUnread, MemberActionHandler(19))
            } else {
                clMomentHeader.visibility = View.GONE
            }
        }
        momentViewModel.state.observe(viewLifecycleOwner, LiveDataFunctionObserver(11, ActionDispatcher(15, this)))
        // Runs in the view model's scope, so the check is tied to the view model's lifetime rather
        // than to this view's.
        momentViewModel.viewModelScope.launch {
            latestFollowMomentCoroutine(momentViewModel)
        }
    }
}
