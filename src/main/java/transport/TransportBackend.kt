package transport

import com.google.firebase.encoders.DataEncoder

/** The log backend's sender settings: the JSON [dataEncoder] of request bodies and the [readTimeout] in ms. */
class TransportBackend(@JvmField val dataEncoder: DataEncoder, @JvmField val readTimeout: Int)
