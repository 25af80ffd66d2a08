/*
 * Holds one nullable sourceChannel, so callers must handle its absence.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class SaveUserInformationWithAppLaunchResult(
    val sourceChannel: SourceChannel?
) : INetEntity
