/*
 * Immutable network entity that pairs a task's name, text and link with its current points, limit
 * and value.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

data class TaskPoint(
    val currentPoint: Int,
    val desc: String,
    val introduction: String,
    val limit: Int,
    val name: String,
    val url: String,
    val value: Int
) : INetEntity
