/*
 * Carries two non-null Int counts, applyingCount and unReadCount, as a network entity.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

data class GetApplyingFamilyInfosByAdminResult(
    val applyingCount : Int,
    val unReadCount : Int
): INetEntity
