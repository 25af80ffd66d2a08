/*
 * Network entity that wraps the returned list of FollowUser entries.
 */
package com.telvilia.appbase.repository.follow.proto

import com.telvilia.net.request.entity.INetEntity

data class FollowerListResult(val users: List<FollowUser>) : INetEntity
