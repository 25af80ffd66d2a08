package sensor

/**
 * One sensor sample: the three axis values, whether each changed from the sample before, and the
 * event time.
 */
data class SensorCoordinate(
    var x: Float = 0f,
    var y: Float = 0f,
    var z: Float = 0f,
    var xChanged: Boolean = false,
    var yChanged: Boolean = false,
    var zChanged: Boolean = false,
    var timestamp: Long = 0L,
)
