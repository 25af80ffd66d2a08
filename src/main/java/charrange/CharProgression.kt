package charrange

import app.math.StepMath

/**
 * Step is fixed at 1, so iteration always ascends one character code at a time.
 */
abstract class CharProgression(start: Char, endInclusive: Char) : Iterable<Char> {
    val first: Char = start

    // Last character actually reached when stepping from start towards endInclusive.
    val last: Char = StepMath.alignDown(start.code, endInclusive.code, 1).toChar()

    val step: Int = 1

    override fun iterator(): Iterator<Char> = CharProgressionIterator(
        first,
        last,
        step
    )

    companion object
}
