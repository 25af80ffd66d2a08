/*
 * Carries a single permission flag for a region admin as a network entity.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class RegionAdminPermission(val canCheckActivity: Boolean) : INetEntity
