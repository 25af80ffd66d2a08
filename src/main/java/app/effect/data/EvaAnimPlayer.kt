package app.effect.data

/**
 * The alpha-video player behind an effect view: the id of its native renderer (-1 while none is
 * made) and whether a frame is being drawn. The mix plugins and the decoder hand [renderId] to the
 * native render calls.
 */
class EvaAnimPlayer {
    var renderId: Int = -1
    var rendering: Boolean = false
}
