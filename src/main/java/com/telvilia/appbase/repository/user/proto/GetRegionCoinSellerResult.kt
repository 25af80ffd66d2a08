/*
 * Lists coin sellers as RegionAdminUserInfo entries; unlike the admin list, this list is non-null.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetRegionCoinSellerResult(val coinSellerInfos: List<RegionAdminUserInfo>) : INetEntity
