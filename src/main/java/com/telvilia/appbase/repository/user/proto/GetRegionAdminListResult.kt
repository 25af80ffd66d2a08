/*
 * Carries a nullable list of RegionAdminUserInfo entries as a network entity.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRegionAdminListResult(val regionAdminUserInfos: List<RegionAdminUserInfo>?) : INetEntity
