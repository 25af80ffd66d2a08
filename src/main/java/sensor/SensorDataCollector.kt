/*
 * Records gyroscope, accelerometer and rotation-vector readings for a fixed time, acting as one
 * SensorEventListener. start looks up every type first and fails without registering if any is
 * absent. Otherwise it registers for all of them, suspends for the duration and then unregisters.
 * Events append samples into per-type entries in coordinates, and that same map is returned inside
 * Result, so the caller sees it and can clear it.
 */
package sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.telvilia.vgo.MyApplication
import kotlinx.coroutines.delay
import app.log.LogUtil

// 传感器数据采集
class SensorDataCollector(context: MyApplication) : SensorEventListener {

    /**
     * Sensors found by the current start call; emptied after listening ends.
     */
    private val sensors = ArrayList<Sensor>()
    private val coordinates = HashMap<Int, SensorCoordinateDatas>()

    private lateinit var sensorManager: SensorManager
    /**
     * Set when the context returns no SensorManager; start then returns errorCode -1, and
     * sensorManager stays uninitialized.
     */
    private var disabled = false

    init {
        // 初始化传感器管理
        val manager = context.getSystemService(Context.SENSOR_SERVICE)
        if (manager is SensorManager) {
            sensorManager = manager
            LogUtil.logError("SensorDataCollector", "init success")
        } else {
            disabled = true
            LogUtil.logError("SensorDataCollector", "init failed")
        }
    }

    /**
     * Each absent type adds its bit (gyroscope 1, accelerometer 2, others 4), and the run fails
     * with that combined code plus the entries of the types that were found.
     */
    suspend fun start(duration: Long): Result {

        if (disabled) {
            LogUtil.logError("SensorDataCollector", "start failed, this has been disable")
            return Result(false, -1, coordinates)
        }
        var errorCode = 0
        SENSOR_TYPES.forEach {
            val sensor = sensorManager.getDefaultSensor(it)
            if (sensor == null) {
                LogUtil.logError("SensorDataCollector", "start failed, get sensor null, type: $it")
                errorCode = errorCode or when (it) {
                    Sensor.TYPE_ACCELEROMETER -> 2
                    Sensor.TYPE_GYROSCOPE -> 1
                    else -> 4
                }
            } else {
                sensors.add(sensor)
                this.coordinates[it] = SensorCoordinateDatas(it, duration)
            }
        }

        if (errorCode != 0) {
            return Result(false, errorCode.toByte(), coordinates)
        }

        sensors.forEach {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
        }

        // finally unregisters even when the coroutine is cancelled during delay; cancellation then
        // propagates instead of returning a Result.
        try {
            delay(duration)
        } finally {
            sensorManager.unregisterListener(this)
            sensors.clear()
        }

        return Result(true, -1, coordinates)
    }

    /**
     * Only types that have an entry from start record accuracy.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        sensor?.let {
            coordinates[it.type]?.let { data ->
                data.sensorAccuracy = accuracy
            }
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            // Assumes at least three values, which these three sensor types provide.
            val x = it.values[0]
            val y = it.values[1]
            val z = it.values[2]

            val coordinate = coordinates[it.sensor.type]
            coordinate?.let { coordinateData ->
                val data = SensorCoordinate()
                val time = it.timestamp
                data.apply {
                    this.x = x
                    this.y = y
                    this.z = z
                    xChanged = false
                    yChanged = false
                    zChanged = false

                    timestamp = time
                }
                val sensorCoordinateList = coordinateData.sensorCoordinateList
                // The first sample counts as changed on every axis and sets startTime from the
                // event timestamp, which is in nanoseconds.
                if (sensorCoordinateList.isEmpty()) {
                    data.xChanged = true
                    data.yChanged = true
                    data.zChanged = true
                    coordinateData.startTime = time
                } else {
                    val lastData = sensorCoordinateList.lastOrNull()
                    lastData?.let { last ->
                        data.xChanged = last.x != x
                        data.yChanged = last.y != y
                        data.zChanged = last.z != z
                    }
                }
                sensorCoordinateList.add(data)
            }
        }
    }

    companion object {
        // 收集传感数据: 陀螺仪, 加速度, 旋转矢量
        val SENSOR_TYPES = listOf(
            Sensor.TYPE_GYROSCOPE,
            Sensor.TYPE_ACCELEROMETER,
            Sensor.TYPE_ROTATION_VECTOR
        )
    }
}
