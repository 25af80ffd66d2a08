package app.sellers.dialog

import androidx.lifecycle.lifecycleScope
import app.cache.key.CoroutineMutex
import app.thread.util.Preconditions
import com.telvilia.appbase.repository.wallet.proto.CoinSellerInfo
import app.cache.key.ChatRoomHub
import kotlinx.coroutines.launch

// type 0: send the request with the entered comment, 1: open the chat, otherwise: ask for the comment
internal class CoinSellerActionListener(
    private val fragment: SellerLimitDialog,
    private val info: CoinSellerInfo,
    private val type: Int,
) : Function1<Any?, Unit> {
    /**
     * The argument is used only by type 0, which must receive the entered comment as a String,
     * otherwise the cast throws.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val comment = p1 as String
                fragment.showLoading(false, null, null)
                fragment.lifecycleScope.launch {
                    // hideLoading is handed over as the completion callback, which ends the
                    // loading shown above.
                    CoroutineMutex.sendFriendRequest(
                        comment,
                        info.userId,
                        { fragment.hideLoading() },
                    )
                }
            }

            1 -> {
                // When the dialog is no longer attached, context is null and the click does
                // nothing.
                fragment.context?.let {
                    ChatRoomHub.startConversation(
                        it, info.userId.toString(), info.nickName, null, null
                    )
                    fragment.dismiss()
                }
            }

            else -> {
                fragment.context?.let {
                    // The note for the friend request is asked for first; a type 0 listener then
                    // gets it and sends the request.
                    Preconditions.showDefaultNicknameDialog(
                        it,
                        CoinSellerActionListener(fragment, info, 0),
                    )
                }
            }
        }
    }
}
