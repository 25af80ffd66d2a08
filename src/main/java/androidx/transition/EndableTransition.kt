package androidx.transition

/**
 * A transition whose animators end it: [endTransition] ends the transition (its end()), as the transition's
 * own animator listener does.
 */
abstract class EndableTransition : Transition() {
    fun endTransition() {
        end()
    }
}
