/*
 * Click listener for one game row, holding the adapter, the row's game and a type code that picks
 * the action. Every type except 1 forwards the game to selectGame on the adapter's callback, cast
 * to AnalyticsEvent. Type 1 reads the edit mode and the fragment from that callback's parts and
 * reports an analytics event before acting.
 */
package app.usergame.ui2

import android.view.View
import app.ui.dispatch3.AnalyticsEvent
import app.family.credit.MultiTypeAdapter
import app.util.ClipboardUtils
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo

class UserGameItemClickHandler(
    private val adapter: MultiTypeAdapter,
    private val gameInfo: UserGameInfo,
    private val type: Int,
) : (View) -> Unit {

    override fun invoke(v: View) {
        when (type) {
            // Does nothing when the adapter has no callback; a callback of another type makes the
            // cast throw.
            0 -> (adapter.callback as AnalyticsEvent?)?.selectGame(gameInfo)
            1 -> {
                val callback = adapter.callback as AnalyticsEvent? ?: return
                // in edit mode the detail dialog opens, otherwise the game info is copied
                val isEditMode = (callback.secondary as MultiTypeAdapter).editMode
                val fragment = callback.primary as UserGameListFragment
                if (isEditMode) {
                    AnalyticsEvent("user_game_edit_btn_click", 7).apply {
                        putString("source", "1")
                        report()
                    }
                    fragment.showGameInfoDialog(gameInfo)
                } else {
                    // A detached fragment has no context, so no copy is made and no event is
                    // reported.
                    val context = fragment.context ?: return
                    AnalyticsEvent("user_game_copy_click", 7).apply {
                        putString("source", "2")
                        report()
                    }
                    ClipboardUtils.copyGameInfo(context, gameInfo)
                }
            }
            else -> (adapter.callback as AnalyticsEvent?)?.selectGame(gameInfo)
        }
    }
}
