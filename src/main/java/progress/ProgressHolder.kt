package progress

/** Something that shows a progress as a fraction from 0 to 1, set frame by frame by its animator. */
interface ProgressHolder {
    var fraction: Float
}
