package app.imui

import android.util.Log

/** Holds what the IM UI kit takes from the app, and logs its setup steps. */
object ImUiKit {
    @JvmField
    var impl: Any? = null

    @JvmField
    var provider: Any? = null

    @JvmStatic
    fun logInfo(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
