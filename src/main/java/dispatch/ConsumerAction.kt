package dispatch

import androidx.core.provider.FontsContractCompat.FontRequestCallback

/**
 * Posted to the caller's handler when a font request fails: tells [callback] the failure [code].
 * [kind] 2 is the failure report (the only kind built).
 */
class ConsumerAction(
    private val callback: FontRequestCallback,
    private val code: Int,
    private val kind: Int,
) : Runnable {
    override fun run() {
        callback.onTypefaceRequestFailed(code)
    }
}
