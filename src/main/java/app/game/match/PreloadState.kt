/*
 * Pairs a map with an index that, by default, counts up from 0 per instance.
 */
package app.game.match

data class PreloadState @JvmOverloads constructor(
    val map: LinkedHashMap<Any, Any>,
    val index: Int = instanceCount++
) {
    companion object {
        var instanceCount = 0
    }
}
