package device

/**
 * Devices (Build.DEVICE) whose encoder records video at a fixed lower bit rate (the camera
 * recorder of CallbackAdapter checks the first seven).
 */
object DeviceList {
    @JvmField
    val models: Array<String> = arrayOf("hwH60", "hwPE", "hwH30", "hwHol", "hwG750", "hwH7", "hwChe")
}
