package app.agree

/**
 * Where the agree image is kept: the display name of the file under Pictures/agree that
 * MediaStoreFileLocator looks up.
 */
object AgreeFileConfig {
    const val agreeFileName = "agree.png"
}
