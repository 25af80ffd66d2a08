package app.base

import android.os.Handler

/** Holds the main-thread handler MyApplication creates in initData. */
class MainHandlerHolder {
    var handler: Handler? = null

    companion object {
        @JvmField
        var instance: MainHandlerHolder? = null
    }
}
