package effect

/**
 * The style of a text layer of a dynamic animation: its text, ARGB color, size in pixels and
 * alignment ("left", "center" or "right").
 */
class TextStyle {
    var text: String? = null
    var color: Int = android.graphics.Color.WHITE
    var fontSize: Int = 0
    var align: String = "left"
}
