package com.telvilia.net.util.coroutine

import app.net.error.ErrorResult

/**
 * Receives the failure of a safe API call, so the app can react (e.g. retry or reset state).
 */
interface SafeApiResultListener {
    fun onRetryResult(errorResult: ErrorResult)
}
