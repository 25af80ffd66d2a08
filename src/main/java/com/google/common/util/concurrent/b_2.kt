package com.google.common.util.concurrent

import android.content.Context
import android.net.ConnectivityManager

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
}
