/*
 * Lists the join thresholds level, wealthLevel and spendCoins. Each one defaults to null when it
 * is not supplied.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

@Suppress("MemberVisibilityCanBePrivate")
class JoinFamilyCondition(
    val level: Int? = null,
    val wealthLevel: Int? = null,
    val spendCoins: Int? = null
) : INetEntity
