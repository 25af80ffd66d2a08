package frames

/**
 * Maps each frame of an animation to the frame drawn for it when frames are dropped to fit a
 * lower rate; a frame missing from [mapping] stands for itself.
 */
class ProbeResult(private val mapping: Map<Int, Int>, private val frameCount: Int) {
    fun toProbeIndex(frame: Int): Int {
        val index = if (frameCount > 0) frame % frameCount else frame
        return mapping[index] ?: index
    }
}
