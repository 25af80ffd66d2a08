package com.telvilia.selmeria.module.room.component.game.solnoto

/**
 * Minimizing the wheel game dialog (the dialog closes itself first): the room's minimize callback
 * shows the game in the side bar.
 */
class SolnoToMinimizeCallback(
    private val component: SolnoToComponent
) : SolnoToGameDialog.OnDialogMinimizeCallback {

    override fun onMinimize() {
        component.gameStateCallback?.invoke()
    }
}
