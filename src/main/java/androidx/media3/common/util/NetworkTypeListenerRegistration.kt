package androidx.media3.common.util

import java.lang.ref.WeakReference

/**
 * A listener's registration with the network-type observer: the listener, held
 * weakly so a registration does not keep it alive ([a]), and the observer whose current network
 * type it is told ([c]).
 */
class NetworkTypeListenerRegistration(listener: NetworkTypeObserver.Listener, @JvmField val c: NetworkTypeObserver) {
    @JvmField
    val a: WeakReference<NetworkTypeObserver.Listener> = WeakReference(listener)
}
