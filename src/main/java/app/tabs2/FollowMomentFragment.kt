/*
 * Hosts a child moment list tagged "follow_moment", wiring its load callbacks once the view
 * exists, pointing it at the current user, and forwarding back-to-top or refresh requests to it.
 */
package app.tabs2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.action.SwitchAction
import app.binding2.FollowMomentBinding
import app.callback.MomentListStateCallback
import app.login.LocalUserRepository
import app.ui.base.BaseFragmentV1
import com.telvilia.vgo.module.moment.main.IBackToTopOrRefreshInterface
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment

/**
 * 关注 tab 下的关注用户动态列表
 */
class FollowMomentFragment : BaseFragmentV1<FollowMomentBinding>(), IBackToTopOrRefreshInterface {

    /** 由外层 tab 页设置的回调 */
    var tabRefreshCallback: SwitchAction? = null
    var pendingRefresh = false

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FollowMomentBinding {
        return FollowMomentBinding.inflate(inflater, parent, false)
    }

    override fun shouldFitSystemWindow(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a binding, or below without the "follow_moment" child, setup stops and the child
        // gets no callbacks from this fragment.
        val binding = this.binding ?: return

        // 设置子动态列表的回调
        val followFragment = childFragmentManager.findFragmentByTag("follow_moment") as? UserMomentListFragment ?: return
        followFragment.onDataLoaded = SwitchAction(28, this)
        followFragment.loadingHelper = MomentListStateCallback(this, binding, followFragment, 1)

        // 以当前用户 id 作为动态列表的来源
        val userId = LocalUserRepository.getCurrentUid()?.toLong()
        // With no logged-in uid the child's source is left unchanged.
        if (userId != null) {
            followFragment.updateSource(2, userId)
        }
    }

    /**
     * 转发给子动态列表处理
     */
    override fun backToTopOrRefresh() {
        // childFragmentManager throws when the fragment is not attached, so detached calls return
        // first; a missing child makes the call a no-op.
        if (!isAdded) return
        val followFragment = childFragmentManager.findFragmentByTag("follow_moment") as? UserMomentListFragment
        followFragment?.backToTopOrRefresh()
    }
}
