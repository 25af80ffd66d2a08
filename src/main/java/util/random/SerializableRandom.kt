/*
 * Forwards every call to the shared IMPLEMENTATION source, and under Java serialization writes the
 * SerializedRandom object in its place through writeReplace.
 */
package util.random

import java.io.Serializable

/**
 * [BaseRandom] wrapper for serializable instance of the default implementation
 */
internal class SerializableRandom : BaseRandom(), Serializable {

    private fun writeReplace(): Any {
        return SerializedRandom
    }

    override fun next(bits: Int): Int {
        return IMPLEMENTATION.next(bits)
    }

    override fun nextInt(): Int {
        return IMPLEMENTATION.nextInt()
    }

    /**
     * Uses java.util.Random.nextInt(bound), which throws IllegalArgumentException when until is
     * not positive.
     */
    override fun nextInt(until: Int): Int {
        return IMPLEMENTATION.random.nextInt(until)
    }

    override fun nextInt(from: Int, until: Int): Int {
        return IMPLEMENTATION.nextInt(from, until)
    }
}
