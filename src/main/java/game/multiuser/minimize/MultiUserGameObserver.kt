/*
 * Two function objects drive the side-bar icon of a minimized multi-user game. The observer shows
 * the icon only while the game runs and the component is minimized. Otherwise it hides the icon
 * and clears the minimized flag. The click handler hides the registered game components if any of
 * them is visible, then reports an analytics event. It does nothing when the view model holds no
 * game info.
 */
package game.multiuser.minimize

import app.ui.dispatch3.AnalyticsEvent
import android.view.View
import app.log.LogUtil
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfo
import com.telvilia.selmeria.module.room.component.game.minimize.MultiUserGameMinimizeComponent

class MultiUserGameObserver(
    private val component: MultiUserGameMinimizeComponent
) : (MultipleUserGameInfo?) -> Unit {
    override fun invoke(value: MultipleUserGameInfo?) {
        val type = value?.createInfo?.type
        LogUtil.debug(
            "MultiUserGame",
            "[MultiUserGameMinimizeComponent] live data received. game type:$type"
        )
        val ui = this.component
        val vImageView = ui.sideBarIcon

        // A null value counts as not running, so it takes the hide branch.
        if (value?.isGameRunning == true && ui.isMinimized) {
            // 0 is View.VISIBLE.
            vImageView.visibility = 0
            // The URL comes from the live data's current value, not from the received value.
            vImageView.setImageURI(
                ui.viewModel.gameInfoLiveData.value?.createInfo?.iconUrl
            )
        } else {
            // 8 is View.GONE, so the hidden icon takes no layout space.
            vImageView.visibility = 8
            ui.isMinimized = false
        }
    }
}

class MultiUserGameSideBarClick(
    private val component: MultiUserGameMinimizeComponent
) : (View) -> Unit {
    override fun invoke(it: View) {
        val ui = this.component
        val value = ui.viewModel.gameInfoLiveData.value ?: return

        var anyVisible = false
        for (gameComponent in ui.componentRegistry.components) {
            if (gameComponent.isVisible()) {
                anyVisible = true
            }
        }
        if (anyVisible) {
            ui.setComponentsVisible(false)
        }

        AnalyticsEvent("mu_game_click_side_bar", 7).apply {
            putString("code", value.createInfo.type.toString())
            putString("pStr0", value.createInfo.thirdGameType.toString())
        }.report()
    }
}
