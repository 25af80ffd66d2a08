package app.perfproto

/** One performance metric to send: a trace, a network request or gauges (one of them is set). */
class MetricRecord private constructor() {
    var trace: TraceData? = null
        private set
    var networkRequest: NetworkRequestData? = null
        private set
    var gauge: GaugeData? = null
        private set

    /** Builds a record: [instance] is the record being filled. */
    class Builder internal constructor() {
        var instance = MetricRecord()
            private set

        /** Takes a fresh copy of the record before it is changed, so a built record stays as it was. */
        fun copyOnWrite() {
            val copy = MetricRecord()
            copy.trace = instance.trace
            copy.networkRequest = instance.networkRequest
            copy.gauge = instance.gauge
            instance = copy
        }

        fun build(): MetricRecord = instance
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        @JvmStatic
        fun setTrace(record: MetricRecord, trace: TraceData) {
            record.trace = trace
            record.networkRequest = null
            record.gauge = null
        }

        @JvmStatic
        fun setNetworkRequest(record: MetricRecord, request: NetworkRequestData) {
            record.networkRequest = request
            record.trace = null
            record.gauge = null
        }

        @JvmStatic
        fun setGauge(record: MetricRecord, gauge: GaugeData) {
            record.gauge = gauge
            record.trace = null
            record.networkRequest = null
        }
    }
}
