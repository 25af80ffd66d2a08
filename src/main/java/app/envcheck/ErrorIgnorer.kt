package app.envcheck

/**
 * 错误处理器（忽略）
 *
 * 作为 `(Throwable) -> Unit` 回调使用，收到异常时不做任何处理。
 * [KIND_0] 与 [KIND_1] 两个单例行为相同。
 */
class ErrorIgnorer(val kind: Int) : Function1<Throwable, Unit> {

    /**
     * Both branches do nothing, so every kind ignores the throwable.
     */
    override fun invoke(p1: Throwable) {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }

    companion object {
        /**
         * 静默忽略单例。
         */
        val KIND_0: ErrorIgnorer = ErrorIgnorer(kind = 0)

        /**
         * 同 KIND_0 行为的单例。
         */
        val KIND_1: ErrorIgnorer = ErrorIgnorer(kind = 1)
    }
}
