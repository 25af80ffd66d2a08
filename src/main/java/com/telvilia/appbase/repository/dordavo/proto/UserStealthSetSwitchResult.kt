/*
 * Response payload of the stealth-state switch call, carrying only a success flag.
 */
package com.telvilia.appbase.repository.dordavo.proto

import com.telvilia.net.request.entity.INetEntity

data class UserStealthSetSwitchResult(
    var success: Boolean
) : INetEntity
