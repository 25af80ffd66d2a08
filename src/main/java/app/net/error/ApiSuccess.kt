package app.net.error

/**
 * A backend call that succeeded and returned [data].
 */
data class ApiSuccess<out T>(@JvmField val data: T) : ApiResult<T>
