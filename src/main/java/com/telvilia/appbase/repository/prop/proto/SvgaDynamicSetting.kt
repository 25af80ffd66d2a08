/*
 * Network entity mapping String keys to FillInfo entries, and the whole map may be null.
 */
package com.telvilia.appbase.repository.prop.proto

import com.telvilia.net.request.entity.INetEntity

data class SvgaDynamicSetting(
    val fill: Map<String, FillInfo>?
) : INetEntity
