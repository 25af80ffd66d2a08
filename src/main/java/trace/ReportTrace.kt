package trace

/** Timing and outcome of one report request, filled in by StatsReporter.postReport. */
class ReportTrace {
    @JvmField
    var startMillis = 0L

    @JvmField
    var endMillis = 0L

    @JvmField
    var responseCode = 0
}
