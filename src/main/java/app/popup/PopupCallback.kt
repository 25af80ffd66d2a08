package app.popup

/**
 * Callback for popup data observed from LiveData. FunctionObserver forwards each LiveData value to it through invoke.
 */
interface PopupCallback : (Any?) -> Any?
