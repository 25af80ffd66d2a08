package app.threading

/**
 * The lock that the camera state hand-offs synchronize on: the class of [receiver] (its
 * `javaClass`, the property [name] declared in [owner]), so every caller locking the same receiver
 * shares one monitor. [arity], [flags] and [signature] describe the property reference.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ClassLockProperty(arity: Int, flags: Int, owner: Class<*>, receiver: Any, name: String, signature: String): Any =
    receiver.javaClass
