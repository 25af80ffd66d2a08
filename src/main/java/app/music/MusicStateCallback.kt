package app.music

/**
 * Callback for music state observed from LiveData. FunctionObserver forwards each LiveData value to it through invoke.
 */
interface MusicStateCallback : (Any?) -> Any?
