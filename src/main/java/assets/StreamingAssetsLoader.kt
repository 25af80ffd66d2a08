package assets

/**
 * Loads a game's streaming assets (the files a game engine reads at run time), from the cloud
 * environment's folder or from the package.
 */
object StreamingAssetsLoader {

    /** What the loader calls to fetch the assets of [path] ("" for the packaged ones). */
    interface LoaderCallback {
        fun load(path: String, fromCloud: Boolean, force: Boolean)
    }
}
