/*
 * Fragment for the emotion tab pager. Its binding comes from createBinding. onViewCreated starts
 * loading the emotion list, hides the tab indicator, and observes the emotion list for as long as
 * the view lives. Results go to a CallbackDispatcher that also receives this fragment and the
 * binding. Its view models are activity-scoped, so other fragments of the same activity share
 * those instances.
 */
package emotion.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.dispatch.FunctionObserver
import app.emotion.play.EmotionPlayViewModel
import app.emotion.play.RoomEmotionPanelViewModel
import app.chatroom.listeners.ChatRoomBaseViewModel
import listeners.CallbackDispatcher
import app.seat.SeatsViewModel
import app.ui.base.BaseFragmentV1
import app.ui.binding.EmotionTabPagerBinding

class EmotionFragment : BaseFragmentV1<EmotionTabPagerBinding>() {

    /**
     * activityViewModels resolves from the host activity, so this is only usable once the fragment
     * is attached.
     */
    private val emotionPanelViewModel: RoomEmotionPanelViewModel by activityViewModels()

    /** The emotion tabs' view model (the tab strip reads each tab's icons from it). */
    val viewModel: RoomEmotionPanelViewModel
        get() = emotionPanelViewModel

    private val emotionPlayViewModel: EmotionPlayViewModel by activityViewModels()
    private val chatRoomViewModel : ChatRoomBaseViewModel by activityViewModels()
    private val dordaLixViewModel : SeatsViewModel by activityViewModels()
    var onSelected : (() -> Unit)? = null
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): EmotionTabPagerBinding {
        return EmotionTabPagerBinding.inflate(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before the observer is added. LiveData hands its latest value to a newly
        // active observer, so a result that arrives early is still delivered.
        emotionPanelViewModel.loadEmotionList()
        // If binding is null, the indicator change and the observer are both skipped, even though
        // loading has already begun.
        binding?.apply {
            tabLayout.setSelectedTabIndicator(null)

            // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
            // recreating the view does not stack observers.
            emotionPanelViewModel.emotions.observe(
                viewLifecycleOwner,
                FunctionObserver(CallbackDispatcher(this@EmotionFragment, 27, this), 0),
            )
        }
    }
}
