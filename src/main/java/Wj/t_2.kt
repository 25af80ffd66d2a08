package Wj

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * The app's collector of a flow kept under this package name: the downstream collector [a] and the
 * context [b] it collects in. Values may only be emitted from that context (SwitchedFunction2 kind
 * 7 compares each element of an emitting context with it).
 */
class t_2<T>(@JvmField val a: FlowCollector<T>, @JvmField val b: CoroutineContext)
