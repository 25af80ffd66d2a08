package app.game

/**
 * Callback for game state changes observed from LiveData. FunctionObserver forwards each LiveData value to it through invoke.
 */
interface GameStateCallback : (Any?) -> Any?
