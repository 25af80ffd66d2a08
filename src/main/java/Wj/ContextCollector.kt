package Wj

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * The app's collector of a flow: the downstream collector [collector] and the
 * context [collectContext] it collects in. Values may only be emitted from that context (SwitchedFunction2 kind
 * 7 compares each element of an emitting context with it).
 */
class ContextCollector<T>(@JvmField val collector: FlowCollector<T>, @JvmField val collectContext: CoroutineContext)
