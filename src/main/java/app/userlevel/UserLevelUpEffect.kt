package app.userlevel

import com.telvilia.appbase.repository.userlevel.proto.UserLevelUpEvent
import com.telvilia.widget.widget.view.VImageView

/** Shows the level-up effect of [event]: its level icon, played when [autoPlay] is set. */
internal fun VImageView.rechargeRewardClick(event: UserLevelUpEvent, autoPlay: Boolean) {
    loadWhenAttached(event.levelIcon, autoPlay, false)
}
