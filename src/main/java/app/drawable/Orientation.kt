package app.drawable

/** The direction a gradient runs in. */
enum class Orientation {
    HORIZONTAL,
    VERTICAL,
}
