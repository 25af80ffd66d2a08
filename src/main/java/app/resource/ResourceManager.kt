package app.resource

import android.content.Context
import app.misc2.AppHub

/**
 * Holds what the app's effect resources (SVGA and MP4 files) are read with: the application
 * context and the decryptor of their encrypted files.
 */
class ResourceManager private constructor() {

    var context: Context? = null
        private set

    /** Decrypts the effect files; set once at start. */
    var decryptor: AppHub? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    companion object {
        @JvmStatic
        val instance: ResourceManager by lazy { ResourceManager() }
    }
}
