package device

import android.media.AudioDeviceInfo

/** The audio output device that playback is routed to, as the capabilities tracking keeps it. */
class RoutedDevice(@JvmField val audioDeviceInfo: AudioDeviceInfo)
