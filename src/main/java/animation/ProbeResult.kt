package animation

/**
 * One device probe of the environment check: code 0 when the value could not be read, 1 when it
 * matches an emulator signature, 2 when it was read and looks like a real device; value is what
 * was read.
 */
data class ProbeResult(val code: Int, val value: String?)
