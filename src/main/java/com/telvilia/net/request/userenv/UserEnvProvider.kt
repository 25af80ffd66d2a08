package com.telvilia.net.request.userenv

/**
 * Entry point for callers that need the current user environment; null until the app has
 * registered [UserEnv.provider].
 */
object UserEnvProvider {
    @JvmStatic
    fun getUserEnv(): UserEnv? = UserEnv.provider?.getUserEnv()

    suspend fun fetchUserEnv(): UserEnv? = UserEnv.provider?.fetchUserEnv()
}
