package util.random

import app.random.RandomConfig
import app.random.ThreadLocalRandomSource

/**
 * Base class for random number generators built on top of [next].
 */
internal abstract class BaseRandom {
    /**
     * Generates a uniformly distributed random [Int] number.
     */
    open fun nextInt(): Int {
        return next(32)
    }

    /**
     * Generates a uniformly distributed random [Int] number in the [0, until) interval.
     *
     * @param until Upper bound of the interval to generate a number from (exclusive).
     * Must be positive.
     */
    open fun nextInt(until: Int): Int {
        return nextInt(0, until)
    }

    /**
     * Generates a uniformly distributed random [Int] number in the [from, until) interval.
     *
     * @throws IllegalArgumentException if [from] is not less than [until].
     */
    open fun nextInt(from: Int, until: Int): Int {
        require(until > from) { "Random range is empty: [$from, $until)." }
        val n: Int = until - from

        // n is negative when until-from overflows. Int.MIN_VALUE is the one overflowed width still
        // handled here, as a power of two.
        if (n > 0 || n == Int.MIN_VALUE) {
            // Example: n=8 has 28 leading zeros, so next(3) yields 0..7 with no retry.
            if ((n and -n) == n) {  // n is a power of 2
                val bits: Int = next(31 - Integer.numberOfLeadingZeros(n)) // in [0, n) range
                return from + bits
            }

            while (true) {
                val bits: Int = nextInt() ushr 1
                val result: Int = bits % n

                // Retry when the value falls into the last incomplete block of size n (detected by signed overflow)
                val offsetInRange: Int = (bits - result);
                // This sum overflows to negative only for bits in the final partial block, so
                // results stay uniform.
                if ((n - 1 + offsetInRange) >= 0) {
                    return from + result
                }
            }
        }
        else {
            // The range is wider than Int.MAX_VALUE, so full ints are drawn until one lands
            // inside.
            while (true) {
                val rnd = nextInt()
                if (rnd in from..<until) return rnd
            }
        }
    }

    /**
     * Generates a uniformly distributed random number represented as an `Int`
     * and comprised of number of random low order [bitCount] bits.
     */
    abstract fun next(bitCount: Int): Int

    companion object {
        /**
         * A null sdkVersion selects ThreadLocalRandomSource, the same as version 34 and above.
         */
        val IMPLEMENTATION: RandomSource = if (RandomConfig.sdkVersion != null && (RandomConfig.sdkVersion)!! < 34)
                ThreadLocalRandom()
            else
                ThreadLocalRandomSource()

        val DEFAULT: SerializableRandom = SerializableRandom()
    }
}
