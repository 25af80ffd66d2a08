/*
 * Carries point totals for the family, the user and overall, plus nullable per-task point lists
 * for the family and the user.
 */
package com.telvilia.appbase.repository.family.proto

import com.telvilia.net.request.entity.INetEntity

data class GetFamilyTeamPointAndTaskResult(
    val familyPoint: Int,
    val familyTaskPoint: List<TaskPoint>?,
    val totalPoint: Int,
    val userPoint: Int,
    val userTaskPoint: List<TaskPoint>?
) : INetEntity
