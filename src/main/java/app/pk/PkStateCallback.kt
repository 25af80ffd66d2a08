package app.pk

/**
 * Callback for PK battle state observed from LiveData. FunctionObserver forwards each LiveData value to it through invoke.
 */
interface PkStateCallback : (Any?) -> Any?
