package com.bumptech.glide.load.engine

import android.os.Handler
import android.os.Message

/**
 * The app's own handler callback (not Glide's), [kind] 0: on the main thread, recycles the
 * [Resource] posted as message 1 (the resource release that could not run nested, see
 * app.callbacks.LoadCallback.dispatchResource). Other messages are left to the handler.
 */
class ResourceRecycleCallback(private val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            (msg.obj as Resource<*>).recycle()
            return true
        }
        return false
    }
}
