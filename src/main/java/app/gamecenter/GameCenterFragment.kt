/*
 * Hosts the game center page: a banner strip and a child GameMatchFragment inside a
 * pull-to-refresh layout. refreshGameMatch reloads the banners through FetchGameBanners in the
 * view model's scope and asks the child's view model to refresh. Two GameCenterObserver instances
 * render pageStateView into the banner and the switch state into the profile frame, and a
 * TouchInterceptHandler is attached to the touch layout once the view exists.
 */
package app.gamecenter

import app.binding2.GameCenterBinding
import app.alrato.AlraToHelper
import app.ui.base.BaseFragmentV1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import com.telvilia.vgo.R
import com.telvilia.vgo.module.game.GameCenterActivity
import com.telvilia.vgo.module.game.match.GameMatchFragment

import kotlinx.coroutines.launch

class GameCenterFragment : BaseFragmentV1<GameCenterBinding>() {
    val viewModel: PageViewModel by viewModels()
    var shouldRefreshBanner = true

    fun refreshGameMatch() {
        // Skipped when the fragment is detached, since the child fragment lookup below needs an
        // attached fragment.
        if (!isAdded) return
        // The banner load runs asynchronously; the child refresh below starts without waiting for
        // it.
        viewModel.viewModelScope.launch {
            FetchGameBanners(viewModel)()
            // Ends a pull whatever the result, so a failed load does not leave the spinner turning.
            binding?.refreshLayout?.finishRefresh()
        }
        val childFragment =
            childFragmentManager.findFragmentById(R.id.fragment_game_match) as? GameMatchFragment
        childFragment?.viewModel?.refresh()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GameCenterBinding {
        return GameCenterBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.pageStateView.observe(viewLifecycleOwner, GameCenterObserver(this, 0))
        // Enabling refresh is posted so it runs on the layout's message queue after the current
        // setup.
        binding?.refreshLayout?.post {
            binding?.refreshLayout?.setEnableRefresh(true)
        }
        // A pull reloads the banners and the games; the page loads them once when it opens.
        binding?.refreshLayout?.setOnRefreshListener { refreshGameMatch() }
        refreshGameMatch()
        // The top bar stays visible unless the arguments carry hideTopBar set to true.
        if (arguments?.getBoolean("hideTopBar") == true) {
            binding?.topBar?.isGone = true
        }
        binding?.banner?.onItemClickListener = BannerClickListener(this)
        AlraToHelper.switchState.observe(
            viewLifecycleOwner,
            GameCenterObserver(this, 1)::invoke
        )
        binding?.run { touchLayout.setTouchEventHandler(TouchInterceptHandler(this, this@GameCenterFragment)) }
    }

    override fun shouldFitSystemWindow(): Boolean {
        return activity is GameCenterActivity
    }
}
