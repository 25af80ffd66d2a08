package com.google.common.util.concurrent

import android.content.Context
import android.net.ConnectivityManager
import ui.MessageItem

/**
 * The app's small shared helpers kept under this package name (not Guava code).
 */
object b_2 {

    /** Whether [context] has a connected network. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun k(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /** The item of [items] whose message id is [msgId]; null when there is none. */
    @JvmStatic
    fun f(msgId: String?, items: List<MessageItem>?): MessageItem? = items?.firstOrNull { it.id == msgId }
}
