package com.telvilia.selmeria.module.room.component.game.solnoto

import androidx.activity.OnBackPressedCallback

/**
 * The back key on the wheel game dialog minimizes the game, as cancelling it does: the dialog is
 * dismissed and its minimize callback runs.
 */
class SolnoToBackPressedCallback(private val dialog: SolnoToGameDialog) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        dialog.dismiss()
        dialog.minimizeCallback?.onMinimize()
    }
}
