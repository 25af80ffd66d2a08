package com.telvilia.net

/**
 * Gives the network layer the signed-in user's id, or null when nobody is signed in.
 */
interface LoginUserProvider {
    fun getCurrentUid(): Long?
}
