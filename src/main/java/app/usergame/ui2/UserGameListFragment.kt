/*
 * Shows a user's game list, editable and drag-reorderable only when the is_self argument is true.
 * It shares UserGameViewModel with its activity and observes userGameInfos and gameDefinitions
 * through UserGameFragmentHandler, type 2 filling the adapter and type 3 updating the add button.
 * The add button, the edit button and the game picker also go through that handler, while rows
 * reach back through the adapter's callback. Saving sends the adapter's current order to
 * batchUpdate. isSelf is read in onCreate before onViewCreated uses it for the title, edit mode
 * and drag support.
 */
package app.usergame.ui2

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.dispatch3.AnalyticsEvent
import app.binding2.UserGameListBinding
import app.dispatch.BackPressCallback
import app.dispatch.CommonActionLambda
import app.family.credit.MultiTypeAdapter
import app.friend.sysmsg.DispatchingCallback
import app.drag.ItemTouchCallback
import app.ui.base.BaseFragmentV1
import app.ui.lifecycle.LiveDataFunctionObserver
import app.usergame.ui.UserGameInfoFragment
import usergame.UserGameViewModel
import app.view.ViewUtils
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo
import com.telvilia.vgo.R

class UserGameListFragment : BaseFragmentV1<UserGameListBinding>() {

    /**
     * Set in onCreate from the is_self argument; a missing argument gives false.
     */
    private var isSelf = false
    /**
     * Activity-scoped, so refreshPending and both lists are kept across this fragment's lifetime
     * and shared with others in the same activity.
     */
    val viewModel by activityViewModels<UserGameViewModel>()

    /**
     * Its items list is mutated in place by UserGameFragmentHandler, and its order is what
     * saveOrder sends.
     */
    val adapter =
            MultiTypeAdapter(1)

    /**
     * Registered in onViewCreated and disabled by handler type 0 before the screen is popped.
     */
    val backPressedCallback =
            BackPressCallback(2, this)

    private fun resetTitle() {
        if (isSelf) {
            binding?.titleText?.text =
                    getString(R.string.user_game_mine)
        } else {
            binding?.titleText?.text =
                    getString(R.string.his_games)
        }
    }

    /**
     * Passes isSelf and the game to the detail dialog; nothing is shown if the fragment is
     * detached or its manager has already saved state.
     */
    fun showGameInfoDialog(gameInfo: UserGameInfo) {
        val fragment = UserGameInfoFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_self", this@UserGameListFragment.isSelf)
                putParcelable("game_info", gameInfo)
            }
        }
        if (isAdded) {
            val manager = parentFragmentManager
            if (manager.isStateSaved) {
                return
            }
            fragment.show(manager, UserGameInfoFragment::class.simpleName)
        }
    }

    /**
     * Shows loading, then sends a copy of the adapter items in their current, possibly dragged
     * order; the result goes to a DispatchingCallback carrying the optional follow-up action.
     */
    fun saveOrder(action: CommonActionLambda?) {
        showLoading(false, null, null)
        viewModel.batchUpdate(
                adapter.items.toList(),
                DispatchingCallback(this, 17, action)
        )
    }

    fun updateAddButtonVisibility() {
        // Visible only for the user's own list with definitions loaded and non-empty and fewer
        // user games than definitions. E.g. 5 definitions and 3 games shows it, 5 games hides it,
        // and a null game list counts as 0.
        val showAddBtnWhenCanAdd = isSelf && viewModel.run {
            gameDefinitions.value?.let { gameDefinitions ->
                gameDefinitions.isNotEmpty() && (userGameInfos.value?.size
                        ?: 0) < gameDefinitions.size
            } ?: false
        }
        // The previous visibility is captured so the show event is logged only on a change from
        // hidden to visible.
        val isVisibleBeforeChanged =
                binding?.addButton?.visibility == View.VISIBLE
        binding?.addButton?.visibility =
                if (showAddBtnWhenCanAdd) View.VISIBLE else View.GONE
        if (!isVisibleBeforeChanged &&
                showAddBtnWhenCanAdd) {
            Analytics.logEvent(
                    "user_game_add_btn_show", "source", "1"
            )
        }
    }

    fun updateEditButtonVisibility() {
        // Shown only for the user's own list while refreshPending is true.
        binding?.topBar?.imageButtonEnd?.visibility =
                if (isSelf && viewModel.refreshPending) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isSelf = arguments?.getBoolean("is_self", false) ?: false
    }

    override fun createBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ) = UserGameListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                backPressedCallback
        )
        binding?.run {
            resetTitle()
            recyclerView.run {
                val linearLayoutManager =
                        LinearLayoutManager(context)
                layoutManager = linearLayoutManager
                // Edit mode follows isSelf, so a row click opens the detail dialog for one's own
                // games and copies game info otherwise.
                this@UserGameListFragment.adapter.editMode = this@UserGameListFragment.isSelf
                // Item click handlers cast this callback to AnalyticsEvent and read the fragment
                // and adapter back from it.
                this@UserGameListFragment.adapter.callback =
                        AnalyticsEvent(this@UserGameListFragment, 15, this@UserGameListFragment.adapter)
                adapter = this@UserGameListFragment.adapter
                if (isSelf) {
                    // Drag reordering is attached only for the user's own list; the reordered
                    // adapter list is what saveOrder later sends.
                    ItemTouchHelper(ItemTouchCallback(this@UserGameListFragment.adapter)).attachToRecyclerView(
                            recyclerView
                    )
                }
            }
            // The add button opens the game picker through type 4, and the edit button saves the
            // order through type 5 with no follow-up action.
            ViewUtils.setOnSafeClickListener(
                    addButton, UserGameFragmentHandler(this@UserGameListFragment, 4)
            )
            ViewUtils.setOnSafeClickListener(
                    topBar.imageButtonEnd, UserGameFragmentHandler(this@UserGameListFragment, 5)
            )
        }
        // Evaluated from the refreshPending value at view creation.
        updateEditButtonVisibility()

        viewModel.userGameInfos.observe(
                viewLifecycleOwner, LiveDataFunctionObserver(
                7, UserGameFragmentHandler(this, 2)
        )
        )

        // A change in definitions can change whether another game may be added, so it rechecks the
        // add button.
        viewModel.gameDefinitions.observe(
                viewLifecycleOwner, LiveDataFunctionObserver(
                7, UserGameFragmentHandler(this, 3)
        )
        )
    }
}
