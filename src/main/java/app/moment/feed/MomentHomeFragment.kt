/*
 * Hosts the moment feed. createBinding checks the layout, and onViewCreated adds a
 * UserMomentListFragment for the current user, hooks the pull-to-refresh layout and the publish
 * status bar, and observes publish state. Each time the view is resumed, and through the refresh
 * listener, refreshTopHotTopics refreshes the list's view model and asks the top-hot topics
 * fragment to reload. That reload reports to a CallbackRouter of type 0, which finishes the
 * refresh indicator on both success and error.
 */
package app.moment.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.adapter3.FunctionObserver
import app.ui.base.BaseFragmentV1
import views.ViewLookup as BindingViews
import app.binding2.MomentPublishBinding
import app.confirm.ClickActionDispatcher
import app.login.LocalUserRepository
import app.moment.MomentListAction
import app.moment6.DialogHelper as MomentPublishHelper
import app.chat.call
import app.rtc.DispatchFunction0
import app.ui.dispatch2.EventDispatcher
import androidx.core.os.bundleOf
import app.ui2.SwitchingCallback
import com.telvilia.vgo.R
import com.telvilia.vgo.module.moment.main.IBackToTopOrRefreshInterface
import com.telvilia.vgo.module.moment.topic.tophot.TopHotMomentTopicListFragment
import com.telvilia.vgo.module.moment.view.MomentPublishStatusBarView
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

class MomentHomeFragment : BaseFragmentV1<MomentPublishBinding>(), IBackToTopOrRefreshInterface {
    /**
     * Stays null until onViewCreated adds the list fragment, so the calls that go through it do
     * nothing before then.
     */
    var momentListFragment: UserMomentListFragment? = null
    @JvmField
    var hasLoaded: Boolean = false

    /**
     * Required views are checked from the outside in, and the first one missing throws a
     * NullPointerException with its resource name. Only the status bar and refresh layout are kept
     * in the binding, and the root must be a LinearLayout.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MomentPublishBinding {
        val view = inflater.inflate(R.layout.moment_home_layout, container, false)
        val frameContentMainTab = BindingViews.findChildViewById<FrameLayout>(R.id.frame_content_main_tab, view)
        if (frameContentMainTab != null) {
            val topFollowTab = BindingViews.findChildViewById<FragmentContainerView>(R.id.top_follow_tab, view)
            if (topFollowTab != null) {
                val statusBar = BindingViews.findChildViewById<MomentPublishStatusBarView>(R.id.status_bar, view)
                if (statusBar != null) {
                    val refreshLayout = BindingViews.findChildViewById<SmartRefreshLayout>(R.id.refresh_layout, view)
                    if (refreshLayout != null) {
                        return MomentPublishBinding(view as LinearLayout, statusBar, refreshLayout)
                    }
                    else {
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.refresh_layout)))
                    }
                }
                else {
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.status_bar)))
                }
            }
            else {
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.top_follow_tab)))
            }
        }
        else {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.frame_content_main_tab)))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.refreshLayout?.setOnRefreshListener(SwitchingCallback(23, this))
        val uid = LocalUserRepository.getCurrentUid()
        // The list shows the current user's moments with no filter or topic. Its own
        // pull-to-refresh is turned off, so refreshing goes through this fragment's refresh
        // layout.
        val fragment = UserMomentListFragment()
        fragment.momentFilter = null
        fragment.arguments = bundleOf(
            Pair("sourceType", 3),
            Pair("listType", 2),
            Pair("userId", uid),
            Pair("topicId", null)
        )
        fragment.setPullToRefreshEnabled(false)
        fragment.onSourceChanged = MomentListAction(fragment, 1)
        momentListFragment = fragment
        // allowStateLoss lets the add go through even after state has been saved, at the cost of
        // losing it on restore.
        childFragmentManager.commit(allowStateLoss = true) { add(R.id.frame_content_main_tab, fragment, null) }
        MomentPublishHelper.publishCallback = ClickActionDispatcher(1, this)
        binding?.statusBar?.setOnRetryClickListener(DispatchFunction0(12))
        // Both the helper and the publish-state observer are tied to the view lifecycle, so
        // observation stops when the view is destroyed.
        MomentPublishHelper.bindLifecycle(viewLifecycleOwner)
        val liveData = MomentPublishHelper.publishState
        liveData.observe(viewLifecycleOwner, FunctionObserver(EventDispatcher(27, this), 0.toByte(), '\u0000'))
        // repeatOnLifecycle starts the block each time the view reaches RESUMED, so the top-hot
        // topics are refreshed on every resume, not only once.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                refreshTopHotTopics()
            }
        }
    }

    /**
     * Before the list fragment exists this is a no-op.
     */
    override fun backToTopOrRefresh() {
        momentListFragment?.backToTopOrRefresh()
    }

    fun refreshTopHotTopics() {
        // The isAdded guard keeps callbacks that arrive after detachment from touching the child
        // fragment manager.
        if (!isAdded) return
        momentListFragment?.getViewModel()?.refresh()
        val topHotFragment = childFragmentManager.findFragmentById(R.id.top_follow_tab) as? TopHotMomentTopicListFragment
        // If no top-hot fragment sits in top_follow_tab, or it has no view model, no
        // CallbackRouter is made, so nothing here finishes the refresh.
        topHotFragment?.viewModel?.call(CallbackRouter(0, this))
    }

}
