package com.telvilia.net.request.userenv

import com.telvilia.net.request.entity.INetEntity

/**
 * Description of the app, device and locale sent with requests that need it. Field names are
 * the ones the backend reads.
 */
data class UserEnv(
    val packageName: String,
    val versionName: String,
    val versionCode: Long,
    val platform: Int,
    val osVersion: String,
    val sdkInt: Int,
    val channel: String?,
    val model: String,
    val simCountry: String,
    var language: String?,
    val country: String,
    val mcc: Int,
    val networkOperator: String,
    val timeZoneId: String,
    val timeZoneName: String,
    val timeZoneOffset: Int,
    val jomit: String,
    var mouse: String?,
    val paul: String,
    val `fun`: String,
    val machine: String,
    val equality: String,
    var cola: String?,
    val sessionId: String?,
    val originContext: String,
    val devicer: String,
    val account: String? = null,
    val behaviorPackage: String? = null
) : INetEntity {

    fun getDeviceId(): String = devicer

    /**
     * Builds and caches the environment; the app registers its implementation in [provider].
     */
    interface UserEnvProvider {
        fun getUserEnv(): UserEnv

        /** Like [getUserEnv], with a fresh anti-fraud token. */
        suspend fun fetchUserEnv(): UserEnv

        /** Waits for pending device data, rebuilds the environment when it is stale, then fetches. */
        suspend fun refreshUserEnv(): UserEnv
    }

    companion object {
        @JvmStatic
        var provider: UserEnvProvider? = null
    }
}
