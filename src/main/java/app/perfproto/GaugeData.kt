package app.perfproto

/** Device gauges of a session: CPU use (percent) and used memory (KB). */
class GaugeData(val sessionId: String, val cpuPercent: Double, val usedMemoryKb: Int)
