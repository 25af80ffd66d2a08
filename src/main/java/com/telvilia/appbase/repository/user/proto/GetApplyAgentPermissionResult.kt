/*
 * Result entity where canApplyAgent is read-only but applyAgentReportUnreadStatus is a var that
 * can change after construction.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class GetApplyAgentPermissionResult(
    val canApplyAgent: Boolean,
    var applyAgentReportUnreadStatus: Boolean
) : INetEntity
