package app.family

/**
 * Callback for family state changes observed from LiveData. FunctionObserver forwards each LiveData value to it through invoke.
 */
interface FamilyStateCallback : (Any?) -> Any?
