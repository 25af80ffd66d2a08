package app.gift

/**
 * Callback for gift state changes observed from LiveData. FunctionObserver forwards each LiveData value to it through invoke.
 */
interface GiftStateCallback : (Any?) -> Any?
