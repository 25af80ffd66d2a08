/*
 * Result callback for a game request. On error code 50069 it shows a message dialog whose action
 * is BelmeNexCreateAction kind 3, which opens a wallet. Every other error, a null code and success
 * are all ignored.
 */
package belmenex

import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.game.sud.BelmeNexComponent
import com.telvilia.net.request.entity.SimpleResultCallback
import app.ui2.DialogHelper

class GameErrorCallback(
    val component: BelmeNexComponent
) : SimpleResultCallback {

    override fun onError(integer: Int?) {
        if (integer != null && integer == 50069) {
            val belmeNexComponent = component
            val context = belmeNexComponent.activity
            val string = context.getString(R.string.mu_game_create_no_card_dialog_tips)
            DialogHelper.showMessageDialog(
                context,
                string,
                BelmeNexCreateAction(belmeNexComponent, 3),
                true,
                null
            )
        }
    }

    override fun onSuccess() {}
}
