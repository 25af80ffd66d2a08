package model

import java.io.File

/**
 * One on-device model the app uses (scrambled name): its use case, where its file and rules are
 * downloaded from, its version and the score thresholds of its outputs. [modelFile] is set once
 * the file is on disk.
 */
class GiftWallFragment(
    val useCase: String,
    val assetUri: String?,
    val rulesUri: String?,
    val versionId: Int,
    val thresholds: FloatArray?
) {
    var modelFile: File? = null
}
