package random

import util.random.BaseRandom

/** Hands out the shared default random generator. */
internal object RandomProvider {
    /** The process-wide default generator, safe to use from any thread. */
    val shared: BaseRandom
        get() = BaseRandom.DEFAULT
}
