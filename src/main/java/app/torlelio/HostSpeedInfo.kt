/*
 * Mutable per-host probe result; host is set after timing, matched by index.
 */
package app.torlelio

data class HostSpeedInfo(
    var firstCost: Double = 0.0,
    var totalCost: Double = 0.0,
    var failed: Boolean = false,
    var exceptionMsg: String? = null,
    var code: Int = 0,
    var host: String? = null,
)
