/*
 * Holds one nullable SelectorIcon for each of five slots: home, contact, moment, message and mine.
 */
package com.telvilia.appbase.repository.theme.proto

import com.telvilia.net.request.entity.INetEntity

data class TabThemeIcon(
    val home: SelectorIcon?,
    val contact: SelectorIcon?,
    val moment: SelectorIcon?,
    val message: SelectorIcon?,
    val mine: SelectorIcon?
) : INetEntity
