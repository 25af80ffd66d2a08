package app.listeners

/** Holder of [DoInterface]. */
class DoCallbacks {
    /** A callback role that declares no members, so implementing it requires no methods. */
    interface DoInterface
}
