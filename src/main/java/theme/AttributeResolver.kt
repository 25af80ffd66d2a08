package theme

import android.content.Context
import com.google.android.material.resources.MaterialAttributes

/**
 * Theme attribute lookups for styles the app reads itself.
 */
object AttributeResolver {

    /**
     * The resource the theme's [attr] points at; throws IllegalArgumentException naming
     * [component] when the theme does not set it.
     */
    @JvmStatic
    fun resolveOrThrow(attr: Int, context: Context, component: String?): Int =
        MaterialAttributes.resolveOrThrow(context, attr, component ?: "")
}
