/*
 * Watches game push events and sets a public flag once an event of type 6 arrives, without ever
 * consuming an event.
 */
package belmenex

import com.telvilia.chatroom.repository.game.proto.MultipleUserGamePushEvent
import com.telvilia.selmeria.module.game.MultipleUserGameComponentViewModel
import app.log.LogUtil

class BelmeNexViewModel : MultipleUserGameComponentViewModel() {

    /**
     * Starts false and is only ever set to true in this class; nothing here resets it.
     */
    var isShowingSettleView = false

    override fun interceptEvent(event: MultipleUserGamePushEvent): Boolean {
        if (event.eventType == 6) {
            isShowingSettleView = true
            LogUtil.debug("MultiUserGame", "[BelmeNexViewModel] onEventIntercept isShowingSettleView: true")
        }
        // Returning false on every path, type 6 included, lets each event go on to normal
        // handling.
        return false
    }

}
