/*
 * Emits a share-enabled deep-link item whose button click reports a share through the context.
 */
package app.deeplink

import android.content.Context
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.security.listToString
import app.ui.dispatch2.EventDispatcher

/**
 * Converts [url] to a string and hands it, with [buttonText], to [dispatcher] on the main thread.
 */
suspend fun deepLinkResolveJob(
    url: String,
    buttonText: String,
    context: Context,
    dispatcher: EventDispatcher
) {
    // The continuation is resumed at once, so this yields listToString of the one-item list
    // without real suspension.
    val content = suspendCoroutine<String> { continuation ->
        continuation.resume(listToString(listOf(url)))
    }
    // Launched in GlobalScope, so the function may return before emit delivers the item.
    GlobalScope.launch(Dispatchers.Main) {
        dispatcher.result.emit(
            DeepLinkItem(
                share = true,
                content = content,
                buttonText = buttonText,
                context = context,
                onButtonClick = {
                    context.reportDeepLinkShare()
                }
            )
        )
    }
}
