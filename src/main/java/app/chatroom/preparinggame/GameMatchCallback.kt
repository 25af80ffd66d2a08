/*
 * Callback for the game-match recommend component, split by kind. Kind 0 gets the observed
 * joined-room Boolean and starts the recommend fetch on the fragment's lifecycle scope. Any other
 * kind gets the clicked sidebar view and opens a PreparingGameDialog for the game stored in its
 * tag.
 */
package app.chatroom.preparinggame

import analytics.Analytics
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telvilia.chatroom.repository.game.proto.PreparingGameInfo
import app.dispatch.CommonActionLambda
import kotlinx.coroutines.launch

class GameMatchCallback(val component: GameMatchRecommendComponent, val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Fetch the recommendations only once
                if (p1 as Boolean && component.recommendPending.not()) {
                    component.recommendPending = true
                    component.fragment.lifecycleScope.launch { component.fetchRecommendGames() }
                }
            }
            else -> {
                val v = p1 as View
                // showNextRecommend sets this tag to the recommend on screen and hideRecommend
                // clears it, so a click with no recommend showing does nothing.
                val gameInfo = v.getTag() as? PreparingGameInfo
                if (gameInfo != null) {
                    val notReceiveCallback = CommonActionLambda(21, component)
                    val dialog = PreparingGameDialog()
                    dialog.gameInfo = gameInfo
                    dialog.notReceiveCallback = notReceiveCallback
                    val fragment = component.fragment
                    if (fragment.isAdded) {
                        val fragmentManager = fragment.getChildFragmentManager()
                        // Showing after the state is saved would throw IllegalStateException, so
                        // the dialog is skipped then. The click event is still logged.
                        if (!fragmentManager.isStateSaved()) {
                            dialog.show(fragmentManager, PreparingGameDialog::class.simpleName)
                        }
                    }
                    Analytics.logEvent("mu_game_rec_entry_click")
                }
            }
        }
    }
}
