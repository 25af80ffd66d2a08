/*
 * Response body that carries one count of upcoming activities.
 */
package com.telvilia.appbase.repository.activity.proto

import com.telvilia.net.request.entity.INetEntity

data class PreparingActivityCountResult(
    val count: Int  //即将进行的活动数量
) : INetEntity
