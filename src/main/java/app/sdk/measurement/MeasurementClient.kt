package app.sdk.measurement

import android.content.Context
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager

/** The Privacy Sandbox measurement client of [context]; [manager] is null where the platform has none. */
class MeasurementClient(context: Context) {
    val manager: MeasurementManager? = MeasurementManager.obtain(context)
}
