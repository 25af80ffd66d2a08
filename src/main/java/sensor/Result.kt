/*
 * Bundles a collection run's success flag, byte error code and per-sensor-type samples.
 */
package sensor

data class Result(
    val completed: Boolean,
    val errorCode: Byte,
    val data: HashMap<Int, SensorCoordinateDatas>
)
