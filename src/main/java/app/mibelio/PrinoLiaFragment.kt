/*
 * Hosts the list screen: it attaches the adapter to listView, asks viewModel to load, and mirrors
 * viewModel's LiveData into the views. A load starts once when the view is created, and again on
 * pull-to-refresh or on a true refreshEvent. networkState ends the refresh animation, and header
 * fills a separate footer row.
 */
package app.mibelio

import com.telvilia.vgo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.Analytics
import app.binding2.EmptyListBinding
import app.config.UrlConfig
import app.paging.LoadStatus
import app.rank.paging.PrinoLiaDataSource
import app.ui.base.BaseFragmentV1
import app.view.setOnSafeClickListener
import app.web.openWebPage
import com.telvilia.vgo.module.profiler.UserProfilerActivity

class PrinoLiaFragment : BaseFragmentV1<EmptyListBinding>() {
    val viewModel by viewModels<RtcManager>()
    /**
     * Set to true so this screen shows sort "1" rows instead of collapsing them.
     */
    private val adapter = PrinoLiaAdapter(PrinoLiaAdapter.diffCallback).apply {
        showSortOne = true
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        EmptyListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding is nullable, so each of these calls does nothing when no binding exists.
        binding?.iconImage?.setOnSafeClickListener {
            openWebPage(url = UrlConfig.cPrinoLiaRulesUrl)
        }

        binding?.listView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // The handler gets the RecyclerView so it can open profiles with that view's context.
            this@PrinoLiaFragment.adapter.clickListener = PrinoLiaItemClickHandler(this)
            adapter = this@PrinoLiaFragment.adapter
        }

        binding?.refreshLayout?.setOnRefreshListener {
            viewModel.refresh()
        }

        viewModel.refresh()

        // Observers are bound to the view's lifecycle, so they stop when the view is destroyed,
        // while the fragment may live on.
        with(viewLifecycleOwner) {
            viewModel.pagedList.observe(this) {
                adapter.submitPagedList(it)
            }

            viewModel.emptyVisible.observe(this) { visible ->
                binding?.emptyView?.isVisible = visible
            }

            // The footer is shown only for a non-null header. Its avatars open the same profiles
            // and log the same event as taps in the list.
            viewModel.header.observe(this) { profier ->
                binding?.footerBinding?.rootLayout?.isVisible = profier != null
                if (profier != null) {
                    binding?.footerBinding?.apply {
                        fromAvatar.setUserAvatar(profier.fromUserFace, false, true)
                        fromAvatar.setOnSafeClickListener {
                            UserProfilerActivity.start(
                                context = fromAvatar.context,
                                userId = profier.fromUserId
                            )
                            Analytics.logEvent(
                                "notification_wall_tab_ava", "code", "1"
                            )
                        }

                        toAvatar.setUserAvatar(profier.toUserFace, false, true)
                        toAvatar.setOnSafeClickListener {
                            UserProfilerActivity.start(
                                context = toAvatar.context,
                                userId = profier.toUserId
                            )
                            Analytics.logEvent(
                                "notification_wall_tab_ava", "code", "1"
                            )
                        }

                        toName.text = profier.toUserName
                        giftPrice.text = "${profier.giftPrice}"
                        giftIcon.setImageURI(profier.giftUrl)

                        // Shows the raw sort string without formatting.
                        sortText.text = profier.sort
                    }
                }
            }

            // Any status other than RUNNING, whether success or failure, ends the refresh
            // animation.
            viewModel.networkState.observe(this) {
                if (it.status != LoadStatus.RUNNING) {
                    binding?.refreshLayout?.finishRefresh()
                }
            }

            viewModel.refreshEvent.observe(this) {
                // Content is consumed once, and a refresh happens only when it is true.
                it.getContentIfNotHandled()?.apply {
                    if (this) viewModel.refresh()
                }
            }

            // The last threshold from the data source is formatted into the empty-list message.
            PrinoLiaDataSource.lastThresholdLiveData.observe(this) {
                binding?.emptyText?.text = String.format(getString(R.string.no_gold_data), it)
            }
        }
    }

}
