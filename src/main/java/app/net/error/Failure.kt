package app.net.error

data class Failure(
    val code: Int? = null,
    val cause: Throwable? = null,
    val data: Any? = null
) : ErrorResult() {
    /**
     * A missing code reports as -1, so callers always get an Int.
     */
    override val code0: Int
        get() = code ?: -1

    override val message: String
        get() {
            return "GenericError code:$code, error:${cause?.message}"
        }

    override fun toString(): String = message
}
