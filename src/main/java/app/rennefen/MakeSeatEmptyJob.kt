/*
 * Asks the shared database to empty the seat at seatIndex and reports the outcome. Success is only
 * logged. Failure codes 40020 and 40011 both show the seat_has_removed toast. Any other result is
 * logged.
 */
package app.rennefen

import com.telvilia.vgo.R
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.support.AppUtils

class MakeSeatEmptyJob(
    private val seatIndex: Int
) {

    suspend operator fun invoke() {
        // Nothing is returned, so a caller cannot tell from this call whether the seat was
        // emptied.
        AppUtils.getSharedDatabase().makeSeatEmpty(seatIndex).also {
            when (it) {
                is ApiSuccess -> {
                    LogUtil.debug("RoomUserProfiler", "makeSeatEmpty success: $it")
                }
                is Failure -> when (it.code) {
                    40020 -> {
                        app.util2.AppUtils.postShortToastRes(R.string.seat_has_removed)
                    }
                    40011 -> {
                        app.util2.AppUtils.postShortToastRes(R.string.seat_has_removed)
                    }
                    else -> {
                        LogUtil.debug("RoomUserProfiler", "makeSeatEmpty failed: $it")
                    }
                }
                else -> {
                    LogUtil.debug("RoomUserProfiler", "makeSeatEmpty failed: $it")
                }
            }
        }
    }
}
