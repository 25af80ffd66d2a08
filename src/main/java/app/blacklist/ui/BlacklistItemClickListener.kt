/*
 * Sends a click on one blacklist row to the callback dispatcher, which it reads from the adapter's
 * secondaryData at click time. Each instance holds one row's user and one kind. If secondaryData
 * is null, a click of either kind does nothing.
 */
package app.blacklist.ui

import app.alphabet.MultiTypeAdapter
import android.view.View
import com.telvilia.appbase.repository.blacklist.proto.BlacklistUser
import com.telvilia.vgo.module.setting.blacklist.BlacklistActivity
import app.callback.CallbackDispatcher
import app.cache.key.ChatRoomHub

// kind 0 handles the unblock button, any other kind opens the user's profile
class BlacklistItemClickListener(private val kind: Int, private val viewModel: MultiTypeAdapter, private val user: BlacklistUser) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val user = this.user
        val viewModel = this.viewModel
        when (this.kind) {
            0 -> {
                val dispatcher = viewModel.secondaryData as CallbackDispatcher?
                dispatcher?.showUnblockConfirm(user)
            }
            else -> {
                val dispatcher = viewModel.secondaryData as CallbackDispatcher?
                if (dispatcher != null) {
                    val userId = user.id
                    // The dispatcher's target is cast to BlacklistActivity, so this branch only
                    // works for a dispatcher whose target is that screen; any other target makes
                    // the cast throw.
                    ChatRoomHub.openUserProfile(
                        dispatcher.target as BlacklistActivity, userId, null, 28
                    )
                }
            }
        }
    }
}
