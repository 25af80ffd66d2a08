package com.facebook.internal

/**
 * The app's text helpers for matching views by their texts (kept under this package name, not
 * SDK code): [Z] makes a missing text empty, [f] gives the SHA-256 form a path may hold instead.
 */
object K {
    @JvmStatic
    fun Z(value: String?): String = value ?: ""

    @JvmStatic
    fun f(value: String?): String? = Utility.sha256hash(value)
}
