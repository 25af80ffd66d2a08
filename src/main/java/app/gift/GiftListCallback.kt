package app.gift

/**
 * Callback for gift list data observed from LiveData. FunctionObserver forwards each LiveData value to it through invoke.
 */
interface GiftListCallback : (Any?) -> Any?
