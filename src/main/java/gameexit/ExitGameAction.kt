package gameexit

import com.telvilia.selmeria.module.game.sud.BelmeNexComponent

/**
 * The confirm action of the exit-game dialog: leaves the running game of [component]
 * (kind 1: the user confirmed on back press).
 */
class ExitGameAction(val component: BelmeNexComponent, val kind: Int) : Runnable {
    override fun run() {
        component.cancelLoadGame(true)
    }
}
