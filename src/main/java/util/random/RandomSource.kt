package util.random

import java.util.Random

/**
 * A [BaseRandom] that draws its numbers from a platform [Random] supplied by the subclass.
 */
internal abstract class RandomSource : BaseRandom() {
    abstract val random: Random

    /**
     * Keeps the upper [bitCount] bits of the next int, which are the better-distributed ones.
     */
    override fun next(bitCount: Int): Int {
        return random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
    }

    override fun nextInt(): Int {
        return random.nextInt()
    }
}
