package androidx.media3.common.util

import java.lang.ref.WeakReference

/**
 * A listener's registration with the network-type observer: the listener, held
 * weakly so a registration does not keep it alive ([listenerRef]), and the observer whose current network
 * type it is told ([observer]).
 */
class NetworkTypeListenerRegistration(listener: NetworkTypeObserver.Listener, @JvmField val observer: NetworkTypeObserver) {
    @JvmField
    val listenerRef: WeakReference<NetworkTypeObserver.Listener> = WeakReference(listener)
}
