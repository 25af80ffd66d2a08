package app.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.MutableLiveData

/**
 * Holds whether the device currently has a usable network; observers are told on every change.
 */
object NetworkChangeHelper {
    val networkAvailable = MutableLiveData<Boolean>()

    /** Reads the state of the active network now and publishes it. */
    fun updateNetworkState(connectivityManager: ConnectivityManager) {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        val available = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        setAvailable(available)
    }

    fun setAvailable(available: Boolean) {
        networkAvailable.postValue(available)
    }
}
