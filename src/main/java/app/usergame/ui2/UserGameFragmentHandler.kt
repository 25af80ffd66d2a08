/*
 * Performs one of several UserGameListFragment actions, chosen by the type code given at
 * construction and run when invoked with an optional argument. The same class is passed as a click
 * listener, a live data observer and a game-selection callback. Type 2 merges a freshly observed
 * user game list into the adapter's own backing list. The other codes leave the screen, save the
 * current order, update the add button, open the game picker or show a game's detail dialog.
 */
package app.usergame.ui2

import android.os.Bundle
import app.ui.dispatch3.AnalyticsEvent
import app.dispatch.CommonActionLambda
import app.usergame.ui.GameListFragment
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo

class UserGameFragmentHandler(
    private val fragment: UserGameListFragment,
    private val type: Int,
) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (type) {
            // Clears refreshPending and disables the back-press callback, then pops this screen
            // off the parent back stack.
            0 -> {
                fragment.viewModel.refreshPending = false
                fragment.backPressedCallback.isEnabled = false
                fragment.parentFragmentManager.popBackStack()
            }
            // Saves the current order with a follow-up action; type 5 saves with none.
            1 -> fragment.saveOrder(CommonActionLambda(18, fragment))
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val userGameItems = p as List<UserGameInfo>
                // refreshPending decides between a full replace and an in-place merge.
                val newFetch = fragment.viewModel.refreshPending
                @Suppress("UNCHECKED_CAST")
                val adapterItems = fragment.adapter.items as ArrayList<UserGameInfo>
                if (!newFetch) {
                    adapterItems.clear()
                    adapterItems.addAll(userGameItems)
                    fragment.adapter.notifyDataSetChanged()
                } else {
                    if (adapterItems.isEmpty()) {
                        adapterItems.clear()
                        adapterItems.addAll(userGameItems)
                        fragment.adapter.notifyDataSetChanged()
                    } else {
                        // Merge keeps the current order: rows whose id is gone are dropped, kept
                        // rows get the new data, and unseen ids are prepended in incoming order.
                        // E.g. old [A,B,C], new [C',D,A'] becomes [A,C], then [A',C'], then
                        // [D,A',C'].
                        val newGameInfoMap = userGameItems.associateBy { it.id }
                        val newUserGameIds = userGameItems.map { it.id }.toSet()
                        // Old ids are taken before the removal so that new entries are found
                        // against the full previous list.
                        val oldUserGameIds = adapterItems.map { it.id }.toSet()
                        adapterItems.removeAll { it.id !in newUserGameIds }
                        // Indexes are walked after the removal, so every slot holds a surviving
                        // row.
                        for (i in 0 until adapterItems.size) {
                            val newInfo = newGameInfoMap[adapterItems[i].id]
                            if (newInfo != null) {
                                adapterItems[i] = newInfo
                            }
                        }
                        val waitingForInsert = userGameItems.filter { it.id !in oldUserGameIds }
                        adapterItems.addAll(0, waitingForInsert)
                        // Redraws every row, since the merge can remove, replace and insert at
                        // once.
                        fragment.adapter.notifyDataSetChanged()
                    }
                }
                // The add button depends on how many user games there are, so it is rechecked
                // after each update.
                fragment.updateAddButtonVisibility()
            }
            3 -> fragment.updateAddButtonVisibility()
            4 -> {
                AnalyticsEvent("user_game_add_btn_click", 7).apply {
                    putString("source", "1")
                    report()
                }
                val dialog = GameListFragment().apply {
                    arguments = Bundle().apply {
                        putString("source", "1")
                    }
                    // Picking a game in the picker routes to type 6, which falls into the else
                    // branch and opens that game's detail dialog.
                    onGameSelected = UserGameFragmentHandler(fragment, 6)
                }
                if (fragment.isAdded) {
                    val manager = fragment.parentFragmentManager
                    // Showing a dialog after state is saved would throw, so the picker is just not
                    // shown.
                    if (manager.isStateSaved) {
                        return
                    }
                    dialog.show(manager, GameListFragment::class.simpleName)
                }
            }
            5 -> fragment.saveOrder(null)
            else -> {
                // Any unlisted type code lands here, and p must then be a UserGameInfo or the cast
                // throws.
                val gameInfo = p as UserGameInfo
                fragment.showGameInfoDialog(gameInfo)
            }
        }
    }
}
