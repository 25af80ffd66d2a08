/*
 * Wraps a single RegionAdminPermission value, which may be null, as a network entity.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRegionAdminPermissionResult(val regionAdminPermission: RegionAdminPermission?) : INetEntity
