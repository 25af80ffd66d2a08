/*
 * A one-argument callback whose kind chooses one of several game-panel reactions: attaching or
 * removing the game view, refreshing the game, showing tips, confirming cancellation, showing the
 * earnings-split popup, clearing invite users, or updating the mute icon. The argument o is read
 * only by kind 0, which expects a View or null, and by the fallback kind, which expects a Boolean.
 * All other kinds ignore the argument. Game work is launched in the multi-user game view model's
 * scope. UI work goes through the component's container, binding and activity.
 */
package belmenex

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.CallbackHandler
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfo
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.game.sud.BelmeNexComponent
import app.ui2.DialogHelper
import game.multiuser.refreshGameCoroutine
import kotlinx.coroutines.launch
import roomstate.RoomState
import app.ui.dispatch3.AnalyticsEvent

class BelmeNexViewAction(
    val component: BelmeNexComponent,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val belmeNexComponent = component
        when (kind) {
            0 -> {
                // A null view means the game view is gone. The container is emptied, the room's
                // gameViewShown flag is cleared, and then roomState.refresh() runs.
                val view = o as View?
                if (view == null) {
                    belmeNexComponent.container?.removeAllViews()
                    val roomState = RoomState.roomStore.roomState
                    // The flag and its LiveData change only when the flag was true, so observers
                    // don't get a repeated false. The refresh runs either way.
                    if (roomState.gameViewShown) {
                        roomState.gameViewShown = false
                        roomState.gameViewShownLiveData.postValue(false)
                    }
                    roomState.refresh()
                } else {
                    val viewGroup = belmeNexComponent.container
                    // The indexOfChild check keeps the same view from being added twice. The two
                    // -1 arguments are MATCH_PARENT for width and height.
                    if (viewGroup != null && viewGroup.indexOfChild(view) == -1) {
                        viewGroup.addView(view, -1, -1)
                    }
                }
            }
            1 -> {
                // Loading is switched on before the refresh coroutine starts. The CallbackHandler
                // built with the component is passed to that coroutine.
                belmeNexComponent.setLoading(true)
                val model = belmeNexComponent.viewModel()
                val callback = CallbackHandler(1, belmeNexComponent)
                val gameViewModel = model.getMultiUserGameViewModel()
                gameViewModel.viewModelScope.launch { refreshGameCoroutine(gameViewModel, callback) }
            }
            2 -> {
                belmeNexComponent.setTipsVisible(true)
            }
            3 -> {
                val context = belmeNexComponent.activity
                val string = context.getString(R.string.mu_game_cancel_match_tips)
                // Confirming the dialog runs BelmeNexCreateAction kind 0, which cancels the game.
                DialogHelper.showMessageDialog(context, string, BelmeNexCreateAction(belmeNexComponent, 0), true, null)
            }
            4 -> {
                val binding = belmeNexComponent.binding
                if (binding != null) {
                    val value = belmeNexComponent.viewModel().liveData.value as MultipleUserGameInfo?
                    val winnerText: String
                    var sysText: String
                    val ownerText: String
                    // With game info, the winner share is always filled in. The owner and system
                    // shares are filled only when above zero, and otherwise stay empty and are
                    // left out below. Without game info, all three show "?%". Example: owner 0 and
                    // system 5 give two lines, the winner line and a "5%" system line.
                    if (value != null) {
                        winnerText = "${value.getWinnerTotalPercentage()}%"
                        val roomOwnerEarnPercentage = value.roomOwnerEarnPercentage
                        sysText = ""
                        ownerText = if (roomOwnerEarnPercentage > 0) {
                            "${value.roomOwnerEarnPercentage}%"
                        } else {
                            ""
                        }
                        if (value.sysEarnPercentage > 0) {
                            sysText = "${value.sysEarnPercentage}%"
                        }
                    } else {
                        winnerText = "?%"
                        ownerText = "?%"
                        sysText = "?%"
                    }
                    val builder = StringBuilder()
                    val context = belmeNexComponent.activity
                    // Each share's text is formatted into its own string resource, and the lines
                    // are joined with "\n".
                    builder.append(String.format(context.getString(2131886924), winnerText))
                    // owner and system shares are only listed when present
                    if (ownerText.isNotEmpty()) {
                        builder.append("\n")
                        builder.append(String.format(context.getString(2131886922), ownerText))
                    }
                    if (sysText.isNotEmpty()) {
                        builder.append("\n")
                        builder.append(String.format(context.getString(2131886923), sysText))
                    }
                    val tips = builder.toString()
                    val ivGameTips = binding.ivGameTips as ImageView
                    // The popup is anchored to the tips icon from the binding.
                    com.google.common.util.concurrent.BaseMetadataDecoder.showTextPopup(context, tips, ivGameTips)
                    // The analytics event carries the game type as "code". The view model's
                    // matchType is then passed along with it.
                    val event = AnalyticsEvent("mu_game_help", 7)
                    event.putString("code", belmeNexComponent.viewModel().gameType.toString())
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.k(
                        belmeNexComponent.viewModel().matchType,
                        event,
                        "pStr0"
                    )
                }
            }
            5 -> {
                belmeNexComponent.updateInviteUsers(null)
            }
            else -> {
                // o is cast to a non-null Boolean, so a null or non-Boolean argument throws here.
                // This branch serves every kind above 5.
                val muted = o as Boolean
                val binding = belmeNexComponent.binding
                if (binding != null) {
                    val imageView = binding.ivMute as ImageView?
                    imageView?.setImageResource(
                        if (muted) R.drawable.icon_sud_game_mute else R.drawable.icon_sud_game_unmute
                    )
                }
            }
        }
    }
}
