package device

import android.content.Context
import android.media.MediaDrm
import app.device.guid.GuidRecoveryTask
import app.threading.HandlerThreads
import cache.GuidCache
import storage.GuidStore
import java.util.UUID

/** The device's ids: the app's own device id (its GUID) and the Widevine DRM id. */
object DeviceUtils {
    private val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)

    /** The device GUID as far as it is known now: the recovered one, else the one kept in preferences. */
    @JvmStatic
    fun getVgoDeviceId(context: Context): String? =
        GuidCache.instance.cachedGuid ?: GuidStore.readGuidFromPrefs(context)

    /** The Widevine device-unique id in hex, or null where there is no Widevine DRM. */
    @JvmStatic
    fun getWidevineId(): String? {
        var drm: MediaDrm? = null
        return try {
            drm = MediaDrm(WIDEVINE_UUID)
            drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID).joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        } finally {
            drm?.release()
        }
    }

    /** Recovers the device GUID on the I/O thread and hands it to [callback] (null when none was found). */
    @JvmStatic
    fun initWithCallback(context: Context, callback: (String?) -> Unit) {
        HandlerThreads.getIoHandler().post(GuidRecoveryTask(0, callback))
    }
}
