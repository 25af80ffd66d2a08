package ondevice

import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager

/** Whether app events go to the Facebook app on the device, and which implicit events may. */
object OnDeviceProcessing {
    @JvmField
    val allowedImplicitEvents: Set<String> = setOf(
        AppEventsConstants.EVENT_NAME_PURCHASED,
        AppEventsConstants.EVENT_NAME_START_TRIAL,
        AppEventsConstants.EVENT_NAME_SUBSCRIBE
    )

    @JvmStatic
    fun isEnabled(): Boolean = OnDeviceProcessingManager.isOnDeviceProcessingEnabled()
}
