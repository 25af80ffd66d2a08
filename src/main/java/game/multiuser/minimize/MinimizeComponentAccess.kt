package game.multiuser.minimize

import app.listener.ListenerRegistry
import com.telvilia.selmeria.module.room.component.game.GameComponentInterface
import com.telvilia.selmeria.module.room.component.game.minimize.MultiUserGameMinimizeComponent

/*
 * Names MultiUserGameSideBarClick uses for the minimize component's parts: the registered game
 * components ([MultiUserGameMinimizeComponent.interceptorHelper]), each asked in turn whether it
 * takes the running game back ([GameComponentInterface.tryHandleGame]), and leaving the
 * minimized state once one did ([MultiUserGameMinimizeComponent.setMinimized]).
 */

val MultiUserGameMinimizeComponent.componentRegistry: ListenerRegistry<GameComponentInterface>
    get() = interceptorHelper

val ListenerRegistry<GameComponentInterface>.components: List<GameComponentInterface>
    get() = listeners

/** True when this component took the running game back on screen. */
fun GameComponentInterface.isVisible(): Boolean = tryHandleGame()

/** Sets the minimized state; the side bar passes false once a component took the game back, which leaves it. */
fun MultiUserGameMinimizeComponent.setComponentsVisible(minimized: Boolean) = setMinimized(minimized)
