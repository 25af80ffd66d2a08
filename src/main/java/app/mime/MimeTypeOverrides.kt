package app.mime

import android.webkit.MimeTypeMap

/**
 * Lookups behind MimeTypeUtils.getMimeType: [overrides] (extension to MIME type, lowercase keys)
 * wins over the platform's [mimeTypeMap]. It starts empty; an entry put here replaces the
 * platform's answer for that extension.
 */
object MimeTypeOverrides {
    @JvmField
    val overrides: MutableMap<String, String> = HashMap()

    @JvmField
    val mimeTypeMap: MimeTypeMap = MimeTypeMap.getSingleton()
}
