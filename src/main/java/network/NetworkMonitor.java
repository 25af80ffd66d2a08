/*
 * Process-wide connectivity singleton. The static block creates it with an empty listener list, a
 * NetworkCallbackAdapter bound to it and connected set to false. getNetworkType sorts the active
 * network into 0, 1 or 2. notifyListeners calls onNetworkChanged on each registered listener in
 * list order.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.facebook.internal.AppBroadcastReceiver;

import java.util.ArrayList;

import network.callback.NetworkCallbackAdapter;
import listener.NetworkChangeListener;

public final class NetworkMonitor {
    public static final NetworkMonitor INSTANCE;
    public Context context;
    public boolean connected;
    public NetworkCallbackAdapter stateHolder;
    public ArrayList listeners;

    static {
        final NetworkMonitor monitor = new NetworkMonitor();
        monitor.listeners = new ArrayList<NetworkChangeListener>();
        // INSTANCE is still null while the adapter and receiver are built from this monitor.
        monitor.stateHolder = new NetworkCallbackAdapter(2, monitor);
        monitor.connected = false;
        new AppBroadcastReceiver(5, monitor);
        INSTANCE = monitor;
    }

    // Returns 0 for no connection, 1 for Wi-Fi and 2 for cellular.
    public static int getNetworkType(Context context) {
        try {
            NetworkInfo activeNetworkInfo;
            Context applicationContext = context.getApplicationContext();
            ConnectivityManager cm = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);



            // On API 23 and later the type comes from NetworkCapabilities. Wi-Fi is checked first,
            // so a network reporting both transports yields 1, and no active network or no
            // capabilities yields 0.
            if (Build.VERSION.SDK_INT >= 23) {
                Network network = cm.getActiveNetwork();
                if (network == null) return 0;
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return 1;
                    }
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return 2;
                    }
                }
                // Any other transport, such as Ethernet, also counts as 0.
                return 0;
            }

            // Older releases fall back to the type of the active NetworkInfo.
            activeNetworkInfo = cm.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return 0;
            }
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return 2;
            }
        } catch (Exception ignored) {
        }

        // Reached after an exception, such as a null context or a missing service, or for any
        // other legacy type.
        return 0;
    }

    public static void notifyListeners(NetworkMonitor monitor, int type) {
        // size() is read on each pass, so a listener added during notification is also called. Any
        // element that is not a NetworkChangeListener throws ClassCastException.
        for (int i = 0; i < monitor.listeners.size(); i++) {
            ((NetworkChangeListener) monitor.listeners.get(i)).onNetworkChanged();
        }
    }
}
