/*
 * Lists web games and multi-user games, each in its own GameListAdapter, fed by LiveData on view
 * models scoped to the activity. Web games are requested only while the shared model holds no
 * value. Multi-user entries are mapped to MultiGame with a new flag worked out from a stored set
 * of clicked types. A tap on a multi-user game adds its type to that set, and every tap is then
 * handed to the parent fragment if the parent is a function of the item.
 */
package app.game.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.game.type.GameTypes
import app.ui.binding.GameSelectBinding
import app.ui.dialog.BaseBindingFragment
import app.util2.AppPreferences
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel

class GameSelectFragment : BaseBindingFragment<GameSelectBinding>() {

    private val gameViewModel: MultipleUserGameViewModel by activityViewModels()
    /**
     * Scoped to the activity, so the same instance and its lists are shared with other fragments
     * of that activity.
     */
    private val webGameViewModel: ChatRoomListener by activityViewModels()
    private val gameSharedViewModel: ChatRoomBaseViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GameSelectBinding =
        GameSelectBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load web games if not already loaded
        if (gameSharedViewModel.webGamesData.value == null) {
            gameSharedViewModel.loadWebGames()
        }

        // If binding is null, no adapters or observers are set up.
        binding?.apply {
            rvGamesWeb.adapter = GameListAdapter().apply {
                onItemClick = { onGameClick(it) }
            }
            rvGamesMulti.adapter = GameListAdapter().apply {
                onItemClick = { onGameClick(it) }
            }

            // Observe multi-game list
            webGameViewModel.multiGamesLive.observe(this@GameSelectFragment) { list ->
                if (list.isNullOrEmpty()) {
                    (rvGamesMulti.adapter as? GameListAdapter)?.setItems(emptyList())
                    // Unlike the web section, the multi section stays visible even with an empty
                    // list.
                    layoutMulti.visibility = View.VISIBLE
                    return@observe
                }
                // A game counts as new unless its type is in GameTypes.defaultTypes or its type
                // string is in the clicked set, e.g. type 3 stored as "3" clears the badge.
                val listType = mutableListOf<MultiGame>()
                // The clicked set is read again from preferences for each entry, and instance!!
                // throws if AppPreferences has no instance.
                list.forEach { entry ->
                    val isNew =
                        !GameTypes.defaultTypes.contains(entry.type) && (entry.type.toString() !in (AppPreferences.instance!!.getStringSet(
                            "multi_game_new_clicked"
                        ) ?: setOf()))
                    val game = MultiGame(
                        entry.bannerUrl,
                        entry.iconUrl,
                        entry.logoUrl,
                        entry.id,
                        entry.thirdGameType,
                        entry.title,
                        entry.type,
                        isNew
                    )
                    listType.add(game)
                }
                // The badges reflect the preferences at mapping time, so a tap clears its badge
                // only when the list is emitted again.
                layoutMulti.visibility = View.VISIBLE
                (rvGamesMulti.adapter as? GameListAdapter)?.setItems(listType)
            }

            // Observe web game list
            gameSharedViewModel.webGamesData.observe(this@GameSelectFragment) { list ->
                if (list.isNullOrEmpty()) {
                    (rvGamesWeb.adapter as? GameListAdapter)?.setItems(emptyList())
                    layoutWeb.visibility = View.GONE
                    return@observe
                }
                val listType = mutableListOf<WebGame>()
                // Each entry is copied field for field, and a null name, icon or url passes
                // through unchanged.
                list.forEach { entry ->
                    listType.add(
                        WebGame(
                            entry.name, entry.iconUrl, entry.url, entry.webGameType, entry.id
                        )
                    )
                }
                layoutWeb.visibility = View.VISIBLE
                (rvGamesWeb.adapter as? GameListAdapter)?.setItems(listType)
            }
        }
    }

    // Passes the tapped game on to the parent fragment
    private fun onGameClick(item: AppContextHolder) {
        if (item is MultiGame) {
            // Remember the tap so the game is no longer marked as new
            val preferences = AppPreferences.instance!!
            val clicked = preferences.getStringSet("multi_game_new_clicked") ?: setOf()
            // Adds the type as a string to the stored set. A repeated type leaves the set
            // unchanged, e.g. {"3"} plus "3" stays {"3"}.
            preferences.putStringSet("multi_game_new_clicked", clicked + item.type.toString())
        }
        // Only the function arity is checked at runtime, so a parent that is some other kind of
        // function passes the cast and fails at invoke; a parent that is not a function yields
        // null and the tap is dropped.
        @Suppress("UNCHECKED_CAST")
        val listener = parentFragment as? ((AppContextHolder) -> Unit)
        listener?.invoke(item)
    }
}
