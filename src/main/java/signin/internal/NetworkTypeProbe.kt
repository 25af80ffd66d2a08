package signin.internal

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import java.io.File

/**
 * The device's current network type ([networkType]: 0 none, 1 Wi-Fi, 2 cellular, 3 ethernet,
 * 4 other), with the file, uri and preference helpers that live beside it.
 */
class NetworkTypeProbe private constructor(val networkType: Int) {

    companion object {

        const val TYPE_NONE = 0
        const val TYPE_WIFI = 1
        const val TYPE_CELLULAR = 2
        const val TYPE_ETHERNET = 3
        const val TYPE_OTHER = 4

        /** Reads the active network's transport; no permission or no network gives [TYPE_NONE]. */
        @JvmStatic
        fun probe(context: Context): NetworkTypeProbe {
            val type = try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val caps = cm?.getNetworkCapabilities(cm.activeNetwork)
                when {
                    caps == null -> TYPE_NONE
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> TYPE_WIFI
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> TYPE_CELLULAR
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> TYPE_ETHERNET
                    else -> TYPE_OTHER
                }
            } catch (e: SecurityException) {
                TYPE_NONE
            }
            return NetworkTypeProbe(type)
        }

        @JvmStatic
        fun getFile(path: String): File = File(path)

        /** A path that already carries a scheme is parsed as it is; a plain path becomes a file uri. */
        @JvmStatic
        fun getUri(path: String): Uri {
            val uri = Uri.parse(path)
            return if (uri.scheme == null) Uri.fromFile(File(path)) else uri
        }

        /** The messaging preferences, where the proxy notification flags are kept. */
        @JvmStatic
        fun getPreferences(context: Context): SharedPreferences {
            val appContext = context.applicationContext ?: context
            return appContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        }
    }
}
