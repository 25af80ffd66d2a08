package com.telvilia.selmeria.module.game.sud.base

import androidx.lifecycle.ViewModel

/**
 * Base of the view models of SUD games. The game needs a login code from the app server before it
 * loads; [GameGetCodeListener] receives the outcome of that request.
 */
abstract class SudBaseGameViewModel : ViewModel() {

    /** Exactly one call per code request: the code, or the failure. */
    interface GameGetCodeListener {
        fun onSuccess(code: String)

        fun onGameCodeError()
    }
}
