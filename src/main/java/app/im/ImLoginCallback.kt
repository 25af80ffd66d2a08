/*
 * Login callback whose mode picks the action: mode 0 forwards the result to the offline-state
 * update, and any other mode re-runs the IM login check only on success.
 */
package app.im

import app.log.LogUtil

class ImLoginCallback(
    val imLoginManager: ImLoginManager,
    val mode: Int
) : (Boolean) -> Unit {

    override operator fun invoke(success: Boolean) {
        when (mode) {
            0 -> ImLoginManager.updateOfflineState(success)
            else -> {
                if (success) {
                    LogUtil.info(
                        "IMBase",
                        "[IMLoginImpl] network has connected again. checkHasLoginIm."
                    )
                    imLoginManager.checkAndLoginIm()
                }
            }
        }
    }
}
