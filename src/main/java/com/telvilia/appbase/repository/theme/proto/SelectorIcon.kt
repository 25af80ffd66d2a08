/*
 * Pairs a selected-state and a normal-state icon URL, either possibly null.
 */
package com.telvilia.appbase.repository.theme.proto

import com.telvilia.net.request.entity.INetEntity

data class SelectorIcon(
    val selectedIconUrl: String?,
    val normalIconUrl: String?
) : INetEntity
