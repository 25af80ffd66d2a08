/*
 * Shows a list of banners under a top bar, with pull-to-refresh. The banner_type argument picks
 * the title and, when positive, becomes the view model's limit. onViewCreated wires the adapter,
 * the refresh layout's v0 callback and an observer on the view model's data. onResume then starts
 * the first refresh. The fragment lifecycle runs onViewCreated before onResume, so the view exists
 * before autoRefresh is called.
 */
package app.eventcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.adapter3.FunctionObserver
import app.adapter3.MultiTypeAdapter
import app.binding2.TopBarListBinding
import app.ui.base.BaseFragmentV1
import app.ui2.SwitchingCallback
import app.ui.dispatch2.EventDispatcher
import com.telvilia.vgo.R
import com.telvilia.widget.widget.topbar.VgoTopBar

class EventCenterFragment : BaseFragmentV1<TopBarListBinding>() {

    val viewModel by viewModels<LiveDataViewModel>()

    val adapter = MultiTypeAdapter(4)

    /**
     * Lives on the fragment, not its view, so a view recreated from the back stack is not
     * auto-refreshed again; a new fragment instance starts at false.
     */
    var isLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigning binding here is what lets the binding?.apply blocks in onViewCreated and
        // onResume run.
        return TopBarListBinding.inflate(inflater, container).also {
            binding = it
        }.root
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TopBarListBinding {
        return TopBarListBinding.inflate(inflater, container)
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            isLoaded = true
            binding?.refreshLayout?.autoRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Bundle.getInt gives 0 when the key is missing, and a null arguments bundle gives
            // null; either way neither branch matches and the title is left unchanged.
            val type = arguments?.getInt("banner_type")
            when(type) {
                16 -> {
                    VgoTopBar.setTitleRes(tabBar, R.string.vgo_room_live_carnival)
                }
                1024 -> {
                    VgoTopBar.setTitleRes(tabBar, R.string.vgo_event_center_title)
                }
            }

            recyclerView.adapter = adapter
            refreshLayout.v0 = SwitchingCallback(18,this@EventCenterFragment)
        }
        val type = arguments?.getInt("banner_type")
        viewModel.apply {
            type?.let {
                if (it > 0) {
                    // A missing or zero banner_type keeps the view model's own limit; banner_type
                    // 16, for example, makes loadBanners build BannerReq(16).
                    limit = it
                }
            }

            with(data) {
                // Bound to viewLifecycleOwner, so the observer is dropped when the view is
                // destroyed and registered afresh for the next view.
                observe(viewLifecycleOwner,
                    FunctionObserver(
                        EventDispatcher(
                            10, this@EventCenterFragment
                        )
                    )
                )
            }
        }
    }


}
