/*
 * Network entity pairing an app's name with its package name.
 */
package com.telvilia.appbase.repository.user.proto

import com.telvilia.net.request.entity.INetEntity

data class InstalledApp(
    val name: String,
    val packageName: String,
) : INetEntity
