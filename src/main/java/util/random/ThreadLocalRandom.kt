package util.random

import java.util.Random

/**
 * A [RandomSource] implementation that keeps a separate [Random] instance per thread.
 */
internal class ThreadLocalRandom : RandomSource() {
    /**
     * Each thread sees only its own generator.
     */
    override val random: Random
        get() = randomHolder.get()


    /**
     * The Random is created lazily, once per thread, on that thread's first get.
     */
    class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }

    val randomHolder = RandomThreadLocal()
}
