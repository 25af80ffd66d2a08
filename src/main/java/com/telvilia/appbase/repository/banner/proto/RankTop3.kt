/*
 * One rank entry: an id and face image, plus a related id with its own face image.
 */
package com.telvilia.appbase.repository.banner.proto

import com.telvilia.net.request.entity.INetEntity

data class RankTop3(
    val id: Long,
    val faceImage: String?,
    val relateId: Long,
    val relateFaceImage: String?,
) : INetEntity
