package app.random

import util.random.RandomSource
import java.util.Random

/** Random source backed by the platform's per-thread generator (java.util.concurrent.ThreadLocalRandom). */
internal class ThreadLocalRandomSource : RandomSource() {
    override val random: Random
        get() = java.util.concurrent.ThreadLocalRandom.current()
}
