package app.provider

import app.im.IMHolder
import app.im.ImLoginManager

/** Provides the IM login manager (the one IMHolder holds). */
object ImLoginHelper {
    @JvmStatic
    fun getInstance(): ImLoginManager = IMHolder.connectState
}
