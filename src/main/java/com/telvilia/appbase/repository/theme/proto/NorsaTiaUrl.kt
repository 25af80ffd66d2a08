/*
 * Groups nullable URL strings, two color strings and nested tab icons; any field may be null, so
 * readers need fallbacks.
 */
package com.telvilia.appbase.repository.theme.proto

import com.telvilia.net.request.entity.INetEntity

data class NorsaTiaUrl(
    val topUrl: String?,
    val bottomUrl: String?,
    val mineTopUrl: String?,
    val textSelectedColor: String?,
    val textNormalColor: String?,
    val tabThemeIcon: TabThemeIcon?
) : INetEntity
