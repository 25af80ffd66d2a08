package app.flow

/**
 * Final state of a FileCache after a failure: the first error seen; later reads rethrow it.
 */
class ErrorResult(@JvmField val error: Throwable)
