package com.telvilia.appbase.repository.country.model

import com.telvilia.net.request.entity.INetEntity

/**
 * 申请修改国家的请求
 *
 * @param cancel 是否要取消之前申请的修改国家(true:取消之前的申请 false:申请修改国家)
 * @param countryCode 要申请修改到的目标国家的国家代码
 *
 */
data class ApplyUpdateCountryReq(
    val countryCode: String?,
    val cancel: Boolean
) : INetEntity
