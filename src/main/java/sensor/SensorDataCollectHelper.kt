/*
 * Runs one sensor collection and reduces its outcome to a byte code, which is also stored in
 * lastResult. A locked check lets a caller start only while state is 0 and only off the main
 * thread. A failed run maps the collector's error code. A completed run is graded by per-type
 * sample counts and by repeated readings.
 */
package sensor

import android.hardware.Sensor
import android.os.Looper
import app.util2.AppUtils
import app.log.LogUtil

object SensorDataCollectHelper {

    private var state = 0

    var lastResult: Byte = 0

    /**
     * Returns 1 unless state is 0 and 2 on the main thread; after that, state moves to 1, then to
     * 2 and 3 on completion or to -1 on failure.
     */
    suspend fun collect(duration: Long): Byte {
        synchronized(SensorDataCollectHelper::class.java) {
            if (state != 0) {
                LogUtil.logError("SensorDataCollectHelper", "collectStart return by state invalid. state: $state")
                return 1.toByte()
            }

            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                LogUtil.logError("SensorDataCollectHelper", "collectStart return by thread invalid.")
                return 2.toByte()
            }

            state = 1
        }
        val sensors = SensorDataCollector.SENSOR_TYPES
        val collector = SensorDataCollector(AppUtils.appContext)
        val result = collector.start(duration)
        var data: Byte
        if (result.completed) {
            LogUtil.logError("SensorDataCollectHelper", "collectStart callback invoke success.")
            state = 2

            val sensorCoordinateDatas = result.data
            val sensorCoordinateDataList = sensorCoordinateDatas.values
            var errorCode = 0
            // Fewer than three sensor-type entries gives 5 without grading the samples.
            if (sensorCoordinateDataList.size < 3) {
                data = 5.toByte()
            } else {
                var offsetCodes2 = 0
                for (sensorCoordinateData in sensorCoordinateDataList) {
                    val sensorCoordinateSize = sensorCoordinateData.sensorCoordinateList.size
                    sensorCoordinateData.sensorType.also {
                        LogUtil.logError("SensorDataCollectHelper", "sensorCoordinateDatas type: $it list size: $sensorCoordinateSize")
                        // A type with fewer than two samples sets its bit: gyroscope 1,
                        // accelerometer 2, others 4.
                        if (sensorCoordinateData.sensorCoordinateList.size < 2) {
                            errorCode = errorCode or when (it) {
                                Sensor.TYPE_ACCELEROMETER -> 2
                                Sensor.TYPE_GYROSCOPE -> 1
                                else -> 4
                            }
                        }
                    }
                    // The first sample always has all flags set, so this finds only a later
                    // reading that equals the one before it on every axis.
                    sensorCoordinateData.sensorCoordinateList.firstOrNull { !it.xChanged && !it.yChanged && !it.zChanged }
                        ?.let {
                            LogUtil.logError("SensorDataCollectHelper", "find a data not changed: $it")
                            offsetCodes2 = offsetCodes2 or when (sensorCoordinateData.sensorType) {
                                Sensor.TYPE_ACCELEROMETER -> 2
                                Sensor.TYPE_GYROSCOPE -> 1
                                else -> 4
                            }
                        }
                }
                // Missing-sample bits take priority: a gyroscope with one sample gives 17 whatever
                // the repeats are; otherwise a repeated accelerometer reading gives 34, and no
                // repeats gives 8.
                data = if (errorCode != 0) {
                    (16 + errorCode).toByte()
                } else if (offsetCodes2 == 0) {
                    8.toByte()
                } else {
                    (32 + offsetCodes2).toByte()
                }
            }

            sensorCoordinateDatas.clear()
            state = 3
        } else {
            LogUtil.logError("SensorDataCollectHelper", "collectStart callback invoke failed.")
            state = -1
            // -1 comes only from a collector that lacks a SensorManager and maps to 3; absent
            // sensors give 8 plus their bits, so no gyroscope and no rotation vector gives 8+5=13.
            data = if (result.errorCode == (-1).toByte()) {
                3.toByte()
            } else {
                (8 + result.errorCode).toByte()
            }

        }
        lastResult = data
        return data
    }
}
