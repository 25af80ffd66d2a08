package app.listeners

/** Holder of [ForInterface]. */
class ForCallbacks {
    /** A callback role that declares no members, so implementing it requires no methods. */
    interface ForInterface
}
