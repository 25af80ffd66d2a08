package input

/**
 * Something that reports a picked text: [callback] gets the text to insert and the emoji it was
 * made from.
 */
interface TextCallback {
    val callback: (String, String) -> Unit
}
