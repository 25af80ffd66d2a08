package ondevice

import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager

/** Kind 0: sends [event] of app [applicationId] to the Facebook app on the device. */
class OnDeviceEventTask(
    private val applicationId: String,
    private val event: AppEvent,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> OnDeviceProcessingManager.sendCustomEventAsync(applicationId, event)
        }
    }
}
