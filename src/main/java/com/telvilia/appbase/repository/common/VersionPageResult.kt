/*
 * Holds one page of nullable records with paging counts and a version timestamp.
 */
package com.telvilia.appbase.repository.common

import com.telvilia.net.request.entity.INetEntity

data class VersionPageResult<T>(
    val pageIndex: Long,
    val pageSize: Long,
    val records: List<T>?,
    val totalCount: Long,
    val versionTimestamp: Long
) : INetEntity
