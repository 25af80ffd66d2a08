package deviceinfo

import app.log.LogUtil

/** Takes the recovered device GUID: it becomes the device id the requests send. */
class DeviceInfoCallback(@Suppress("UNUSED_PARAMETER") kind: Int) : (String?) -> Unit {
    override fun invoke(guid: String?) {
        if (!guid.isNullOrEmpty()) {
            com.google.common.util.concurrent.a_2.b = guid
        }
        LogUtil.debug("DeviceIdUtils", "initWithCallback guid recovered: " + (guid != null))
    }
}
