package matchgame

import app.chatroom.matchgame.matchRequest
import com.telvilia.vgo.module.home.component.MatchGameComponent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A tap on a game of the match screen as a coroutine body: asks for a match of [gameType] and,
 * once asked, shows the matching dialog with the game's [logoUrl] (see matchRequest).
 * [completion] is not used.
 */
class StartMatchBlock(
    private val component: MatchGameComponent,
    private val gameType: Int,
    private val logoUrl: String?,
    private val completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        matchRequest(component, gameType, logoUrl)
    }
}
