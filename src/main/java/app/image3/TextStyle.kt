/*
 * Holds text settings for one image source. color starts at -1, and the source's tag is copied
 * when the object is built.
 */
package app.image3

class TextStyle(src: ImageSource) {
    var text: String? = null
    var alignment: String? = null
    var color: Int
    var fontSize: Int = 0
    val sourceTag: String

    init {
        this.color = -1
        this.sourceTag = src.srcTag
    }
}
