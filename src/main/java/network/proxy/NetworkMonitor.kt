package network.proxy

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.im.StartupTask
import app.threading.HandlerThreads

/**
 * Network reachability check plus a debounced refresh that is posted on
 * the main thread after network events from [NetworkChangeListener].
 */
object NetworkMonitor {

    /**
     * Network connectivity check, covering both Android versions. On M and
     * later returns true only when the active network has internet
     * capability AND is validated; earlier, when the active network info
     * reports connected.
     */
    fun isConnected(cm: ConnectivityManager): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // activeNetwork and its capabilities can both be null when nothing is connected;
            // either case counts as offline.
            val network = cm.activeNetwork
            if (network == null) {
                false
            } else {
                val cap = cm.getNetworkCapabilities(network)
                if (cap == null) {
                    false
                } else if (!cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    false
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                } else {
                    true
                }
            }
        } else {
            // Below M only the deprecated NetworkInfo is checked; no validation step exists there.
            val networkInfo: NetworkInfo? = cm.activeNetworkInfo
            if (networkInfo == null) {
                false
            } else {
                networkInfo.isConnected
            }
        }

    val networkLiveData: MutableLiveData<Boolean?> = MutableLiveData()

    /** Same instance as [networkLiveData]. */
    val networkStateLiveData: MutableLiveData<Boolean?> = networkLiveData

    /** Set once the network is found gone; the next network found clears it (each change is posted once). */
    @Volatile var isDisconnected: Boolean = false

    /**
     * Pending refresh task. Each network event replaces it, so a burst of
     * events leads to a single refresh 500 ms after the last one.
     */
    var pendingRefresh: StartupTask? = null

    @Volatile var refreshPosted: Boolean = false

    fun scheduleRefresh() {
        // Removing the previous callback first is what makes the debounce work: three events 100
        // ms apart give one refresh 500 ms after the third.
        val prev = pendingRefresh
        if (prev != null) {
            HandlerThreads.getMainHandler().removeCallbacks(prev)
        }

        val task = StartupTask(6)
        HandlerThreads.getMainHandler().postDelayed(task, 500L)
        // Stored after posting so the next event can cancel exactly this task.
        pendingRefresh = task
    }

}
