package app.net.error

/**
 * Outcome of a backend call: [ApiSuccess] with the result, or a failure ([Failure] when the
 * server or HTTP refused it, [NetworkError] when the transport failed).
 */
interface ApiResult<out T>
