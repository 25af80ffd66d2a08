package common

/**
 * One frame of a crash report's stack: program counter, symbol, file, offset in the file, and how
 * important the frame is for grouping.
 */
data class StackFrame(
    val pc: Long?,
    val symbol: String?,
    val file: String?,
    val offset: Long?,
    val importance: Int?
)
