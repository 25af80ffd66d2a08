package app.game.multiuser

/**
 * Callback for multi-user game setup data observed from LiveData. FunctionObserver forwards each LiveData value to it through invoke.
 */
interface GameSetupLambda : (Any?) -> Any?
