// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), which is not served here:
// the network state provider, of which the app uses the change listener type.
package com.tonyodev.fetch2.provider;

public class NetworkInfoProvider {
    public interface NetworkChangeListener {
        /** Called when the network changed. */
        void a();
    }
}
