package androidx.media3.exoplayer.audio

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import androidx.annotation.RequiresApi
import app.calculator.CountdownController

/**
 * The app's device callback of its audio capabilities tracking (API 23+): a device added or
 * removed recomputes the capabilities; removing the routed device forgets it first.
 */
@RequiresApi(23)
class AudioDeviceCallbackV23(private val owner: CountdownController) : AudioDeviceCallback() {
    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) {
        update()
    }

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) {
        val routed = owner.routedDevice?.audioDeviceInfo
        if (routed != null && removedDevices != null && removedDevices.contains(routed)) {
            owner.routedDevice = null
        }
        update()
    }

    private fun update() {
        owner.setAudioCapabilities(
            AudioCapabilities.getCapabilities(owner.context, owner.audioAttributes, owner.routedDevice?.audioDeviceInfo)
        )
    }
}
