package com.telvilia.vgo.module.following.recommend

/**
 * The recommended-follow list (its adapter is app.ui.follow.RecommendPropAdapter in mode 0).
 */
object RecommendFollowAdapter {

interface Callback {

    /**
     * pos is the adapter position; uid is the user whose follow state changed.
     */
    fun onFollowChanged(pos: Int, uid: Long)

    fun onRetry()
}
}
