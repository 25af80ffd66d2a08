package app.intent

import android.content.Context
import android.content.Intent

/** Builds the intents that open the app's own activities. */
object IntentFactory {
    /**
     * An intent for [cls] started from [packageContext]; [context] is the caller's context, named
     * [paramName] in its message when it is missing.
     */
    @JvmStatic
    fun create(context: Context?, paramName: String, packageContext: Context, cls: Class<*>): Intent {
        requireNotNull(context) { "Parameter specified as non-null is null: $paramName" }
        return Intent(packageContext, cls)
    }
}
