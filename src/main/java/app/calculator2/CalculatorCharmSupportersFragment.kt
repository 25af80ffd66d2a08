/*
 * Shows one user's charm score and the list of that user's supporters in the current chat room.
 * The user id comes from the fragment arguments and the room id from the activity-scoped room
 * ViewModel. Both are passed to CalculatorCharmSupportersViewModel before the first fetch. Its
 * LiveData then fills the header texts and the list adapter. Pull-to-refresh runs the same fetch
 * again, and the summary button opens a dialog.
 */
package app.calculator2

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.alphabet.MultiTypeAdapter
import app.callback.CallbackDispatcher
import app.chatroom.calculator.RoomCalculatorFragment
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.log.LogUtil
import app.ui.binding.CalculatorBinding
import app.ui.dialog.BaseBindingFragment
import app.view.setOnSafeClickListener
import com.bumptech.glide.load.engine.i_2

class CalculatorCharmSupportersFragment : BaseBindingFragment<CalculatorBinding>() {

    /**
     * Scoped to this fragment, so the ids and the last loaded data last as long as the fragment
     * does.
     */
    private val viewModel by viewModels<CalculatorCharmSupportersViewModel>(ownerProducer = { this })
    /**
     * Starts with an empty list, so the list draws no rows until the first supporters value
     * arrives.
     */
    private val supporterAdapter = MultiTypeAdapter(5, false).apply {
        data = listOf()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CalculatorBinding = CalculatorBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getLong returns 0 for a missing key, so userId is null only when there are no
        // arguments at all.
        val userId = arguments?.getLong(USER_ID_KEY)
        if (userId == null) {
            LogUtil.logError(TAG, "userId arguments must not be null.")
        } else {
            // Shared with the hosting activity, which is where the current room id is read from.
            val authViewModel: ChatRoomBaseViewModel by activityViewModels()
            val roomId = authViewModel.chatRoomLogic.roomId
            // Without a room id the ViewModel keeps null ids, so no fetch starts and every later
            // refresh fails at once through its callback.
            if (roomId != null) {
                viewModel.userId = userId
                viewModel.roomId = roomId
                viewModel.fetchSupporters(null)
            }
            viewModel.charmUser.observe(this) { charmUser ->
                binding?.let {
                    it.tvNickName.text = charmUser.nickName
                    it.tvScore.text = charmUser.scoreWithUnit
                }
            }
            viewModel.supporters.observe(this) { supporters ->
                binding?.emptyView?.visibility = if (supporters.isEmpty()) View.VISIBLE else View.GONE
                supporterAdapter.data = supporters
                // The whole list is replaced, so every row is redrawn instead of tracking single
                // changes.
                supporterAdapter.notifyDataSetChanged()
            }
        }
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = supporterAdapter
        }
        // The refresh callback is passed on so the ViewModel can end the refresh through onSuccess
        // or onError.
        binding?.refreshLayout?.callback { callback -> viewModel.fetchSupporters(callback) }
        supporterAdapter.secondaryData = CallbackDispatcher { }
        binding?.summaryView?.setOnSafeClickListener {
            // Showing a DialogFragment after the state is saved throws IllegalStateException, so
            // the dialog is skipped then.
            if (isAdded && !childFragmentManager.isStateSaved) {
                // Replace any summary dialog that is already showing
                (childFragmentManager.findFragmentByTag("CalculatorSummaryDialog") as? RoomCalculatorFragment)?.dismiss()
                RoomCalculatorFragment().apply {
                    event = null
                }.show(childFragmentManager, "CalculatorSummaryDialog")
            }
            // Logged on every click, even when the guard above skips the dialog.
            Analytics.logEvent("calculator_show_summary", "type", "1")
        }
    }

    companion object {
        const val USER_ID_KEY = "user_id"
        const val TAG = "CalculatorCharmSupportersFragment"
    }
}
