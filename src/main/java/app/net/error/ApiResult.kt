package app.net.error

/**
 * Outcome of a backend call: [ApiSuccess] with the result, or a failure ([Failure] when the
 * server or HTTP refused it, [NetworkError] when the transport failed).
 */
interface ApiResult<out T> {
    /** The failure's code; only a failure ([ErrorResult]) carries one. */
    fun code(): Int = (this as ErrorResult).code()
}
