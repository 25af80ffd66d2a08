package app.rank

/**
 * Callback for ranking data observed from LiveData. FunctionObserver forwards each LiveData value to it through invoke.
 */
interface RankStateCallback : (Any?) -> Any?
