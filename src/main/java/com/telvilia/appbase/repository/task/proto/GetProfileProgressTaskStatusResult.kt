package com.telvilia.appbase.repository.task.proto

import com.telvilia.net.request.entity.INetEntity

/**
 * The stages list is nullable, so callers must handle an absent list separately from an empty one.
 */
data class GetProfileProgressTaskStatusResult(
    /**
     * List of profile progress stages
     */
    val stages: List<ProfileProgressStageStatus>?,
) : INetEntity
