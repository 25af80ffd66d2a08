package com.telvilia.selmeria.module.room.component.game.solnoto

import android.app.Dialog
import com.telvilia.selmeria.R
import app.ui2.DialogHelper

/**
 * 处理 超级轮盘游戏界面 点击外部区域的操作。
 *
 * 处理过程中，需要保证仅处理一次。
 *
 */
class SolnoToOutsideTouchHandler(private val component: SolnoToComponent) :
    SolnoToGameDialog.OnTouchOutsideListener {
    /**
     * This prevents stacking several confirm dialogs. It is reset whenever the confirm dialog
     * closes, by any means.
     */
    private var handled = false

    /** Cleared once the game dialog is minimized and dismissed, so later outside touches are ignored. */
    var enabled = true

    override fun onTouchOutside(dialog: Dialog) {
        if (handled || !enabled) {
            return
        }
        handled = true
        // Confirming clears the pending flag; cancelling does nothing.
        DialogHelper.showOkCancelDialog(
            dialog.context,
            R.string.minimize_game_desc,
            { component.setHasPendingShow(false) },
            {}
        ).apply {
            setOnDismissListener { handled = false }
        }
    }
}
