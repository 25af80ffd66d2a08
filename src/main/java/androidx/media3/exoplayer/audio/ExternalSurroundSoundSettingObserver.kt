package androidx.media3.exoplayer.audio

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import app.calculator.CountdownController

/**
 * Watches the global "external surround sound" setting of the app's audio capabilities tracking;
 * a change recomputes the capabilities.
 */
class ExternalSurroundSoundSettingObserver(
    private val owner: CountdownController,
    handler: Handler,
    private val resolver: ContentResolver,
    private val settingUri: Uri
) : ContentObserver(handler) {

    fun register() {
        resolver.registerContentObserver(settingUri, false, this)
    }

    fun unregister() {
        resolver.unregisterContentObserver(this)
    }

    override fun onChange(selfChange: Boolean) {
        owner.setAudioCapabilities(
            AudioCapabilities.getCapabilities(owner.context, owner.audioAttributes, owner.routedDevice?.audioDeviceInfo)
        )
    }
}
