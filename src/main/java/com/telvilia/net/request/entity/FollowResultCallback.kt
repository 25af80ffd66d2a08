package com.telvilia.net.request.entity

/**
 * Outcome of a follow or unfollow request.
 */
interface FollowResultCallback {
    fun onSuccess()

    /** Called when the request could not be made or the server refused it, with its code if any. */
    fun onFailure(code: Int? = null) {}
}
