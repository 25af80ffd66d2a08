package room.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.CallbackDispatcher
import app.emotion.play.PanelPagerAdapter
import app.emotion.play.RoomEmotionPanelViewModel
import app.ui.base.BaseFragmentV1
import app.ui.binding.InviteTabsBinding

class InviteTabsFragment : BaseFragmentV1<InviteTabsBinding>() {

    var tabId: Long? = null

    /** The emotion tab this page shows, as the key of the tab map: the tab id as text. */
    val category: String?
        get() = tabId?.toString()
    var pagerAdapter: PanelPagerAdapter? = null

    /** The emotion panel's pager, told when an emotion of this tab is tapped. */
    var listener: PanelPagerAdapter? = null

    var pagerCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Scoped to the host activity, so sibling fragments share this instance.
     */
    private val viewModel by activityViewModels<RoomEmotionPanelViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getLong yields 0 for a missing key, so tabId is 0 rather than null whenever
            // arguments exist.
            tabId = it.getLong("tabId")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view so the callback does not outlive the view hierarchy.
        pagerCallback = null
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): InviteTabsBinding {
        return InviteTabsBinding.inflate(inflater, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.emotionList.observe(viewLifecycleOwner) {
            // The tab map is keyed by tab id; this page's tab is found by its id as text.
            CallbackDispatcher(23, this).invoke(it?.mapKeys { entry -> entry.key.toString() })
        }
        binding?.let {
            // The adapter is a fragment field, so this block runs only while pagerAdapter is still
            // null.
            if (pagerAdapter == null) {
                pagerAdapter = PanelPagerAdapter(this)
                it.pager.adapter = pagerAdapter
                pagerAdapter?.onSendEmotion = {
                    listener?.onEmotionClick(it)
                }
                // The indicator is linked only after the pager has its adapter.
                it.indicator.setViewPager(it.pager)
                pagerAdapter!!.registerAdapterDataObserver(it.indicator.adapterDataObserver)
            }
        }
    }
}
