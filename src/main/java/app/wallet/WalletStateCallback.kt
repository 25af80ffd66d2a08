package app.wallet

/**
 * Callback for wallet state observed from LiveData. FunctionObserver forwards each LiveData value to it through invoke.
 */
interface WalletStateCallback : (Any?) -> Any?
