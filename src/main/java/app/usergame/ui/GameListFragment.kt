/*
 * Shows game definitions in a two-column grid, in a fragment with a 0.3 dim amount, and lets the
 * user add one. The activity-scoped UserGameViewModel supplies both the definition list and the
 * user's game infos, and a change to either rebuilds the adapter from the full list and the ids
 * from getGameDefinitionIds. A card click reaches the adapter's extra callback. It reports an
 * analytics event tagged with the source argument, shows a loading dialog and asks the view model
 * to add the game, passing the resulting info to onGameSelected.
 */
package app.usergame.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.ui.dispatch3.AnalyticsEvent
import app.binding2.RecyclerContainerBinding
import app.prop.store.MultiTypeAdapter
import app.ui.dialog.BaseBindingFragment
import app.util2.AppUtils
import app.widget.GridSpacingDecoration
import com.telvilia.appbase.repository.usergame.proto.GameDefinition
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo
import usergame.UserGameViewModel
import app.room.callbacks.RoomActionHandler

class GameListFragment : BaseBindingFragment<RecyclerContainerBinding>() {

    private val viewModel: UserGameViewModel by activityViewModels()

    private val adapter = MultiTypeAdapter(2, false).apply {
        items = emptyList()
        state = emptySet<Long>()
    }

    /**
     * Defaults to "0" until onCreate reads the "source" argument; it is only sent as the analytics
     * source field.
     */
    var source: String = "0"

    /**
     * Invoked with the UserGameInfo that viewModel.add hands to its result lambda.
     */
    var onGameSelected: ((UserGameInfo) -> Unit)? = null

    override fun getDimAmount(): Float = 0.3f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerContainerBinding =
        RecyclerContainerBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = arguments?.getString("source") ?: "0"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.recyclerView?.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@GameListFragment.adapter
            addItemDecoration(
                GridSpacingDecoration(2, AppUtils.dpToPxRoundedInt(11), AppUtils.dpToPxRoundedInt(10), false, null)
            )
        }

        // Both observers call updateList, which rereads both values, so whichever LiveData
        // changes, the grid shows the latest combination.
        viewModel.gameDefinitions.observe(viewLifecycleOwner) { updateList() }
        viewModel.userGameInfos.observe(viewLifecycleOwner) { updateList() }

        // The cast assumes every item the adapter passes here is a GameDefinition; any other type
        // throws ClassCastException.
        adapter.extra = { item: Any? ->
            val definition = item as GameDefinition
            // Games that were already added are not added again
            if (definition.id !in viewModel.getGameDefinitionIds()) {
                val event = AnalyticsEvent("user_game_add_card_click", 7)
                event.putString("source", source)
                event.report()
                showLoadingDialog()
                viewModel.add(definition.id, callback = RoomActionHandler(16, this)) { info ->
                    onGameSelected?.invoke(info)
                }
            }
        }

        // Runs after the observers are attached, so loaded definitions reach updateList.
        viewModel.loadGameDefinitionsIfNeeded()
    }

    fun updateList() {
        // Returns early until definitions have loaded, leaving the adapter with its empty initial
        // items.
        val list = viewModel.gameDefinitions.value ?: return
        val added = viewModel.getGameDefinitionIds()
        adapter.items = list
        adapter.state = added
        // A full refresh is used because both the item list and the added-id set are replaced
        // wholesale.
        adapter.notifyDataSetChanged()
    }
}
