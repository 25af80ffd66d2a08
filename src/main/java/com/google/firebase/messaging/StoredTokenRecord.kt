package com.google.firebase.messaging

import android.content.Context
import android.content.SharedPreferences

/**
 * A messaging token as the token store keeps it: [token] the token. The companion
 * reaches the library's store, its token encoding and the app version a token is kept for, which
 * the library keeps to its own package.
 */
class StoredTokenRecord(@JvmField val token: String?) {
    companion object {
        /** The stored form of [token] for [appVersion] at [timestamp]; null when it cannot be encoded. */
        @JvmStatic
        fun encode(timestamp: Long, token: String, appVersion: String?): String? =
            Store.Token.encode(token, appVersion, timestamp)

        /** The preferences the messaging tokens of [context]'s app are stored in. */
        @JvmStatic
        fun store(context: Context): SharedPreferences = Store(context).store

        /** The app version code tokens are stored for. */
        @JvmStatic
        fun appVersion(context: Context): String? = Metadata(context).appVersionCode
    }
}
