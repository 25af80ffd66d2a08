package svgautil

/** The command letters of an SVGA vector path (absolute upper case, relative lower case). */
object PathMethods {
    @JvmField
    val validMethods: Set<String> = setOf(
        "M", "L", "H", "V", "C", "S", "Q", "R", "A", "Z",
        "m", "l", "h", "v", "c", "s", "q", "r", "a", "z"
    )
}
