package app.webcache

import android.net.Uri
import androidx.media3.extractor.ShareParamEntry

// Every mode starts with the same empty map.
class ShareParamStore(@Suppress("UNUSED_PARAMETER") mode: Int) {
    val params = LinkedHashMap<Any, Any>()

    fun addEntry(h: ShareParamEntry) {
        // The first entry per key wins; an entry with no values is skipped.
        if (h.values.isNotEmpty() && !params.containsKey(h.values[0])) {
            params[h.values[0]] = h
        }
    }

    fun parseUri(uri: Uri) {
        val type = uri.getQueryParameter("type")?.toIntOrNull() ?: return

        if (type == 1) {
            val code = uri.getQueryParameter("code")
            val activityType = uri.getQueryParameter("activityType")
            val param = when {
                // code takes precedence, so only one field is ever set.
                !code.isNullOrBlank() -> RegionActivityShareParam(activityCode = code)
                !activityType.isNullOrBlank() -> RegionActivityShareParam(activityType = activityType)
                else -> null
            }
            // Stored under key 1 for getRegionParam; if neither is set, the earlier value stays.
            param?.let { params[type] = it }
        }
    }

    /**
     * Null when key 1 is absent or holds another type.
     */
    fun getRegionParam(): RegionActivityShareParam? = params[1] as? RegionActivityShareParam
}
