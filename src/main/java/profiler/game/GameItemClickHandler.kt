/*
 * Sends a game row click to the adapter's listener for the bound game: id 0 calls onItemClick, any
 * other id calls onItemDelete. Nothing happens when no listener is set.
 */
package profiler.game

import android.view.View
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo

class GameItemClickHandler(
    val adapter: UserGameHorizontalAdapter,
    val gameInfo: UserGameInfo,
    val clickListenerId: Int
) : Function1<Any?, Unit> {

    override fun invoke(view: Any?) {
        view as View
        when (clickListenerId) {
            0 -> adapter.listener?.onItemClick(gameInfo)
            else -> adapter.listener?.onItemDelete(gameInfo)
        }
    }
}
