package comboui

/**
 * Touch phase of the gift combo button: NONE when idle, DOWN right after the finger lands, PRESS
 * once the touch has been held long enough to repeat, DRAG after the finger moved away.
 */
enum class TouchState {
    NONE,
    DOWN,
    PRESS,
    DRAG
}
