package listener;

/** Told by {@link network.NetworkMonitor} each time the device's connectivity changes. */
public interface NetworkChangeListener {
    void onNetworkChanged();
}
