package app.emotion.play

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.country.RegProfileViewModel
import app.prop.recycler.ActionInvoker
import app.seat.SeatsViewModel
import app.ui.binding.EmotionTabPagerBinding
import app.ui.dialog.BaseBindingFragment

class RoomEmotionPanelFragment : BaseBindingFragment<EmotionTabPagerBinding>() {

    private val emotionViewModel by activityViewModels<RoomEmotionPanelViewModel>()

    /** The emotion tabs' view model (the tab strip reads each tab's icons from it). */
    val viewModel: RoomEmotionPanelViewModel
        get() = emotionViewModel

    private val chatRoomViewModel by activityViewModels<ChatRoomBaseViewModel>()
    private val profileViewModel by activityViewModels<RegProfileViewModel>()
    private val seatsViewModel by activityViewModels<SeatsViewModel>()
    internal var presenter: ActionInvoker? = null

    /** The room chat's view model: the room's id, and emotions sent as chat messages. */
    val secondaryViewModel: ChatRoomBaseViewModel
        get() = chatRoomViewModel

    /** The seats' view model: whether the user is on a seat. */
    val tertiaryViewModel: SeatsViewModel
        get() = seatsViewModel

    /** Plays an emotion on the user's seat. */
    val quaternaryViewModel: EmotionPlayViewModel by activityViewModels()

    /** Folds the panel away once an emotion is picked; while unset the panel stays open. */
    var minimizeCallback: (() -> Unit)? = null

    /** Loads the emotion list again. */
    fun reload() = emotionViewModel.loadEmotionList()

    /** The sheet takes half the screen's height, so the emotion pager under the tabs has the rest of it. */
    override fun getRatio(): Float? = 0.5f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        EmotionTabPagerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emotionViewModel.loadEmotionList()
        binding?.also {
            it.tabLayout.setSelectedTabIndicator(null)
            // Each new emotion list replaces the adapter, so all pages are rebuilt even when only
            // one tab changed.
            emotionViewModel.emotions.observe(this) { tabs ->
                // One emotion page per tab
                listeners.CallbackDispatcher(this, 19, it).invoke(tabs)
            }
        }
    }

}
