package app.perftransport

import app.log.LogUtil
import app.perfproto.AppState
import app.perfproto.MetricRecord

/**
 * Sends built performance metrics. The performance backend is not part of this build (its SDK is a
 * stand-in), so a metric is only logged.
 */
class MetricDispatcher {
    fun dispatch(builder: MetricRecord.Builder, appState: AppState) {
        val record = builder.build()
        val kind = when {
            record.trace != null -> "trace " + record.trace!!.name
            record.networkRequest != null -> "network " + record.networkRequest!!.url
            record.gauge != null -> "gauge " + record.gauge!!.sessionId
            else -> "empty"
        }
        LogUtil.debug("MetricDispatcher", "metric $kind, appState: $appState")
    }
}
