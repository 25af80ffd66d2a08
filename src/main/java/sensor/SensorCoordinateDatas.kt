/*
 * Per-sensor-type sample buffer; the collector sets its start time and accuracy and appends each
 * reading.
 */
package sensor

data class SensorCoordinateDatas(
    val sensorType: Int,
    val period: Long,

    // 传感数据开始时间
    var startTime: Long = 0,

    val endTime: Long = 0,

    // 传感精度
    var sensorAccuracy: Int = 0,

    // 传感数据采集坐标
    val sensorCoordinateList: ArrayList<SensorCoordinate> = ArrayList()
)
