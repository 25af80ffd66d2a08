package app.dispatch

/**
 * The plain callback FunctionObserver wraps when no more specific callback type applies: any
 * single-argument function that receives each LiveData value.
 */
typealias BackgroundStateCallback = (Any?) -> Any?
