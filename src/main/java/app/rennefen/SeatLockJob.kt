/*
 * Forwards the seat index and lock flag to the shared database's switchUserMicrophone call.
 */
package app.rennefen

import app.support.AppUtils

class SeatLockJob(
    private val seatIndex: Int,
    private val lock: Boolean
) {
    suspend operator fun invoke() {
       AppUtils.getSharedDatabase().switchUserMicrophone(seatIndex, lock)
    }
}
