/*
 * Carries a request to publish a user moment, with optional text, images, topic and mentions;
 * mentions default to null.
 */
package com.telvilia.appbase.repository.moment.proto

import androidx.annotation.IntDef

import com.telvilia.net.request.entity.INetEntity

/**
 * 用户发表动态请求
 */
data class PublishUserMomentReq(
    val content: String?,
    val images: List<String>?,
    val type: Int,
    val visibleRangeType: Int,
    val topicId: Long?,
    val momentAtUserDataList: List<MentionedUser>? = null,
) : INetEntity {

    /**
     * Lets lint flag Int values annotated with this that are not one of the three constants below.
     */
    @IntDef(MOMENT_TYPE_TEXT, MOMENT_TYPE_IMAGES, MOMENT_TYPE_TEXT_IMAGES)
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    annotation class UserMomentType

    companion object {
        const val MOMENT_TYPE_TEXT = 1
        const val MOMENT_TYPE_IMAGES = 2
        const val MOMENT_TYPE_TEXT_IMAGES = 3
    }
}
