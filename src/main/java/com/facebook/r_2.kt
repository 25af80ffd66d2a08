package com.facebook

import presence.RoomPresenceTracker

/**
 * The end of a room-presence grace window (kind 23): the tracker's pending task is cleared and its
 * state refreshed, with [reason] for the log.
 * The other Runnables its callers post under this name (kinds 11, 12, 14, 18, 28, 29, with other
 * captured values) are not written: their bodies are unknown, so their calls do not compile yet.
 */
class r_2(private val tracker: RoomPresenceTracker, private val kind: Int, private val reason: String) : Runnable {
    override fun run() {
        when (kind) {
            23 -> {
                tracker.graceTask = null
                tracker.refresh(reason)
            }
        }
    }
}
