package app.anim

/**
 * A pager-like position that an animation moves: [position] is the current index and
 * [positionOffset] the fraction of the way to the next one.
 */
interface AnimationState {
    var position: Int
    var positionOffset: Float
}
