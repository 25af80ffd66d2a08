/*
 * Network entity holding one string identifier for installed app data.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class UserInstalledAppData(
    val uuId: String
) : INetEntity
