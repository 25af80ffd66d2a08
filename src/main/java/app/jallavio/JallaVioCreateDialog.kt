/*
 * The dialog shows the gesture picker as a child fragment and a horizontal gift row fed from the
 * activity-scoped view model's gift LiveData, and it asks for a gift reload each time its view is
 * created. On start it reads the chosen gesture, gift and room, then creates the game; it closes
 * only when creation reports success.
 */
package app.jallavio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.JallaVioCreateBinding
import app.ui.dialog.BaseBindingFragment
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import com.telvilia.vgo.R
import kotlinx.coroutines.launch
import roomstate.RoomState

/**
 * The room's rock paper scissors (the function panel's finger play): the user picks a gesture on
 * [JallaVioFragment] and the gift staked on it, and starts a game that the room is offered to join.
 */
class JallaVioCreateDialog : BaseBindingFragment<JallaVioCreateBinding>() {

    private val viewModel by activityViewModels<FingerGuessingViewModel>()
    private val adapter = GiftAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): JallaVioCreateBinding =
        JallaVioCreateBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val gestures = JallaVioFragment()
        // commitNow attaches the picker right away, before any start click reads its binding.
        childFragmentManager.beginTransaction().replace(b.choiceFrame.id, gestures).commitNow()
        b.giftList.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        b.giftList.adapter = adapter
        viewModel.giftsLiveData.observe(viewLifecycleOwner) {
            // Each emission replaces the whole list, then redraws it.
            adapter.gifts.clear()
            adapter.gifts.addAll(it)
            adapter.notifyDataSetChanged()
        }
        viewModel.viewModelScope.launch { viewModel.fetchGiftsCoroutine() }
        b.startButton.setOnSafeClickListener {
            // The gestures in the order of FunBodyJallaVio's finger types: scissors 1, rock 2, paper 3.
            val gesture = gestures.binding?.let { g -> listOf(g.ivScissors, g.ivRock, g.ivPaper).indexOfFirst { v -> v.isSelected } + 1 } ?: 0
            val gift = adapter.gifts.getOrNull(adapter.selectedPosition)
            val roomId = RoomState.roomStore.roomState.roomId
            // getOrNull yields null for a selection outside the list; a missing gesture, gift or
            // room all show the same toast.
            if (gesture == 0 || gift == null || roomId == null) {
                AppUtils.postShortToastRes(R.string.select_cannot_be_empty)
                return@setOnSafeClickListener
            }
            viewModel.viewModelScope.launch {
                createFingerGameRoutine(gesture, gift.giftId, roomId, { created -> if (created) dismissAllowingStateLoss() }, viewModel)
            }
        }
    }
}
