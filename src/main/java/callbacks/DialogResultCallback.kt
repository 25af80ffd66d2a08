package callbacks

import model.GiftWallFragment
import java.io.File

/**
 * Result of a file download, chosen by [kind]: 8 hands a downloaded model file to every model
 * task in [target] (a list of GiftWallFragment) waiting for it.
 */
class DialogResultCallback(private val kind: Int, private val target: Any?) {
    fun onResult(file: File) {
        when (kind) {
            8 -> for (task in target as List<*>) {
                (task as GiftWallFragment).modelFile = file
            }
        }
    }
}
