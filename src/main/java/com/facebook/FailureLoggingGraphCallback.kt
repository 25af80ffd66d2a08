package com.facebook

import app.log.LogUtil

/**
 * The app's answer handlers for Graph API requests, picked by [kind]. Kind 2: the app-indexing
 * upload, whose failure is only logged.
 */
class FailureLoggingGraphCallback(private val kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        when (kind) {
            else -> response.error?.let {
                LogUtil.warn("AppIndexing", "app index request failed: ${it.errorMessage}")
            }
        }
    }
}
