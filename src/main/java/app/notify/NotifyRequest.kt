package app.notify

import android.content.Context
import androidx.core.app.E_2

/**
 * Holds a request's context, rationale text, callback and two option flags.
 */
internal class NotifyRequest(
    val context: Context,
    val rationale: String?,
    val deniedCallback: E_2,
    val persistent: Boolean,
    val showInSettings: Boolean
)
