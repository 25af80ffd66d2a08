package com.telvilia.vgo.module.im

class IMLoginControllerImpl {
    /**
     * Told when the IM session has logged in (the components that need it start) and when it has
     * logged out.
     */
    interface VgoIMLoginStatusListener {
        fun onImLoginInit()
        fun onImLogout()
    }
}
