package com.telvilia.vgo.module.following.recommend

interface `RecommendFollowAdapter$Callback` {

    /**
     * pos is the adapter position; uid is the user whose follow state changed.
     */
    fun onFollowChanged(pos: Int, uid: Long)

    fun onRetry()
}
