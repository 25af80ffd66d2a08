package app.notify

import android.content.Context
import androidx.core.app.RequestDeniedCallback

/**
 * Holds a request's context, rationale text, callback and two option flags.
 */
internal class NotifyRequest(
    val context: Context,
    val rationale: String?,
    val deniedCallback: RequestDeniedCallback,
    val persistent: Boolean,
    val showInSettings: Boolean
)
