package app.util2

/**
 * Shows a text toast on the main thread: mode 0 short, any other mode long.
 */
class MessageToastRunnable(val msg: String, val mode: Int) : Runnable {

    override fun run() {
        if (mode == 0) {
            AppUtils.showShortToast(msg)
        } else {
            AppUtils.postLongToast(msg)
        }
    }
}
