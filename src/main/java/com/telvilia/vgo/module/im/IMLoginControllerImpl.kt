package com.telvilia.vgo.module.im

class IMLoginControllerImpl {
    /**
     * Callbacks reporting the outcome of an IM login attempt, one per result.
     */
    interface VgoIMLoginStatusListener {
        fun onLoginSuccess()
        fun onLoginFailure()
    }
}
