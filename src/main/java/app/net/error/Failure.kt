/*
 * Failed API result with an optional code, cause and payload; code() gives -1 when no code is set,
 * and toString equals message().
 */
package app.net.error

data class Failure(
    val code: Int? = null,
    val cause: Throwable? = null,
    val data: Any? = null
) : ErrorResult(), ApiResult<Nothing> {
    override fun code(): Int = code ?: -1

    override fun message(): String {
        return "GenericError code:$code, error:${cause?.message}"
    }

    override fun toString(): String = message()
}
