package com.google.android.gms.internal.measurement

import android.content.ContentResolver

/**
 * The settings queries of the Gservices string cache. Kind 5 queries the provider; kind 4 makes
 * the map that a prefix query fills, sized for its rows.
 */
class GservicesReader(private val kind: Int) {

    /** Kind 4: a map for [size] entries. */
    fun newMap(size: Int): HashMap<String, String?> = HashMap(size, 1.0f)

    /** The value of setting [name], or null when the provider has none. */
    @Throws(GservicesLoadException::class)
    fun queryString(resolver: ContentResolver, name: String): String? {
        val cursor = try {
            resolver.query(GservicesUris.CONTENT_URI, null, null, arrayOf(name), null)
        } catch (e: RuntimeException) {
            throw GservicesLoadException("Unable to query the settings provider", e)
        } ?: throw GservicesLoadException("The settings provider is missing")
        cursor.use {
            return if (it.moveToFirst()) it.getString(1) else null
        }
    }

    /** Every setting under [prefixes], in a map made by [mapFactory]. */
    @Throws(GservicesLoadException::class)
    fun queryByPrefixes(resolver: ContentResolver, prefixes: Array<String>, mapFactory: GservicesReader): Map<String, String?> {
        val cursor = try {
            resolver.query(GservicesUris.CONTENT_PREFIX_URI, null, null, prefixes, null)
        } catch (e: RuntimeException) {
            throw GservicesLoadException("Unable to query the settings provider", e)
        } ?: throw GservicesLoadException("The settings provider is missing")
        cursor.use {
            val values = mapFactory.newMap(it.count)
            while (it.moveToNext()) {
                values[it.getString(0)] = it.getString(1)
            }
            return values
        }
    }
}
